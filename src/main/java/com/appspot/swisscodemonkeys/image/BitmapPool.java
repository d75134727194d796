package com.appspot.swisscodemonkeys.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import cmn.DebugMode;
import cmn.Log2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Center for all bitmap-related operations. Applications should create all bitmaps through this class, so that
 * bitmaps, canvases, shaders and int arrays are reused.
 */
public final class BitmapPool {

    private static BitmapPool sInstance;

    /**
     * Creates the single instance on first use; synchronized so two threads cannot each build one.
     */
    public static synchronized BitmapPool getInstance() {
        if (sInstance == null)
            sInstance = new BitmapPool();
        return sInstance;
    }

    /**
     * Bitmaps are matched by width, height and config ordinal; int arrays by length.
     */
    private final SoftObjectPool bitmapPool = new BitmapItemPool(this);
    private final SoftObjectPool intArrayPool = new IntArrayPool(this);

    private final boolean debug = DebugMode.isEnabled();
    /**
     * Debug-only state. Both fields are null unless debug mode was on at construction, so every
     * use must sit behind the debug flag.
     */
    final ReferenceQueue referenceQueue;
    private final Map bitmapRefs;

    private final Paint paint = new Paint();
    /**
     * Keys are weak and values are WeakReferences, so neither the bitmap nor its cached canvas or
     * shader is kept alive by these maps.
     */
    private final Map canvases = new WeakHashMap();
    private final Map shaders = new WeakHashMap();

    private BitmapPool() {
        if (this.debug) {
            this.referenceQueue = new ReferenceQueue();
            this.bitmapRefs = new WeakHashMap();
        } else {
            this.referenceQueue = null;
            this.bitmapRefs = null;
        }
        // SRC replaces destination pixels, alpha included, instead of blending. Leftover contents
        // of a reused bitmap therefore do not show through transparent source pixels.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Smooths the result when drawBitmap scales.
        this.paint.setFilterBitmap(true);
        if (this.debug) {
            // The cleaner blocks on the reference queue, which exists only in debug mode.
            new ReferenceCleaner(this).start();
        }
    }

    /**
     * Returns a descriptive string for a bitmap for diagnostic purposes.
     * 
     * @param bitmap The bitmap to describe.
     * @param prefix A prefix to use.
     * @return A descriptive string for the specified bitmap.
     */
    static String describeBitmap(final Bitmap bitmap, final String prefix) {
        // Produces text such as "[Bitmap #3, 100x50 ARGB_8888, immutable]".
        final StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(prefix);
        sb.append(", ");
        sb.append(bitmap.getWidth());
        sb.append('x');
        sb.append(bitmap.getHeight());
        sb.append(' ');
        sb.append(bitmap.getConfig());
        if (!bitmap.isMutable())
            sb.append(", immutable");
        if (bitmap.isRecycled())
            sb.append(", recycled");
        sb.append(']');
        return sb.toString();
    }

    /**
     * Allocates a new bitmap, clearing the pools and retrying if memory runs out.
     * 
     * @param width The bitmap width.
     * @param height The bitmap height.
     * @param config The bitmap configuration.
     * @return A bitmap of the specified size and configuration.
     */
    private Bitmap allocateBitmap(final int width, final int height, final Bitmap.Config config) {
        new StringBuilder("Creating new bitmap: ").append(width).append("x").append(height).append(" ").append(config);
        Bitmap bitmap;
        try {
            // On a first OutOfMemoryError the caches are dropped and allocation retried. An error
            // from that retry path reaches the caller.
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            bitmap = allocateWithGc(width, height, config);
        }
        if (this.debug) {
            // The weak reference lets the cleaner report when this bitmap is collected, and
            // whether it was freed first.
            final TrackedBitmapRef ref = new TrackedBitmapRef(bitmap, this.referenceQueue);
            this.bitmapRefs.put(bitmap, ref);
            new StringBuilder("Created ").append(ref.description).append(", ").append(memoryStats());
        }
        return bitmap;
    }

    /**
     * Creates a new bitmap with ARGB_8888 configuration that is suitable for use with the specified bitmap. This does
     * not copy the pixels of the matching bitmap.
     * 
     * @param matchingBitmap The bitmap to match the configuration of.
     * @param width The width of the new bitmap.
     * @param height The height of the new bitmap.
     * @return A new bitmap, never <code>null</code>.
     */
    private Bitmap createArgbBitmap(final Bitmap matchingBitmap, final int width, final int height) {
        boolean erase;
        // Only a source that is not ARGB_8888 causes a reused bitmap to be cleared to transparent
        // first.
        if (matchingBitmap.getConfig() == Bitmap.Config.ARGB_8888)
            erase = false;
        else
            erase = true;
        return getBitmap(width, height, Bitmap.Config.ARGB_8888, erase);
    }

    /**
     * Clears the pools and the cached canvases and shaders.
     */
    private synchronized void clearCache() {
        // Empties both pools and both caches so their entries can be reclaimed before a retry.
        this.bitmapPool.clear();
        this.canvases.clear();
        this.shaders.clear();
        this.intArrayPool.clear();
    }

    /**
     * Allocates a bitmap by clearing the cache for available bitmaps and then invoking the garbage collector in order to
     * free space.
     * 
     * @param width The bitmap width.
     * @param height The bitmap height.
     * @param config The bitmap configuration.
     * @return The newly created bitmap.
     */
    private Bitmap allocateWithGc(final int width, final int height, final Bitmap.Config config) {
        // Read before clearing, which empties the pool.
        int count = this.bitmapPool.size();
        clearCache();
        new StringBuilder("Out of memory, cleared ").append(count).append(" bitmap references, ").append(memoryStats());
        // Three gc-and-retry attempts swallow OutOfMemoryError. The final attempt after one more
        // gc lets the error propagate.
        for (int i = 0; i < 3; ++i) {
            new StringBuilder("Attempt ").append(i).append("...");
            System.gc();
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError ex) {
            }
        }
        System.gc();
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Returns a string describing current memory usage.
     *
     * @return A string describing current memory usage.
     */
    private static String memoryStats() {
        final Runtime r = Runtime.getRuntime();
        // Bytes are shown as megabytes, so 3145728 free bytes prints as 3.00MB.
        return String.format("memory free: %.2fMB, total: %.2fMB, max: %.2fMB", r.freeMemory() / (1024f * 1024f),
                                                                                r.totalMemory() / (1024f * 1024f),
                                                                                r.maxMemory() / (1024f * 1024f));
    }

    /**
     * Returns up to three stack frames from outside this class, each on its own indented line.
     */
    private static String callerTrace() {
        final StackTraceElement[] stackTrace = ( new Throwable() ).getStackTrace();
        int i = 0;
        final StringBuilder sb = new StringBuilder();
        for (final StackTraceElement s : stackTrace) {
            final String str = s.toString();
            // The prefix also matches this class's nested and inner classes, such as
            // BitmapPool$Something.
            if (!str.startsWith("com.appspot.swisscodemonkeys.image.BitmapPool")) {
                sb.append("\n    ");
                sb.append(str);
                if (++i == 3)
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Creates a mutable ARGB_8888 copy of the specified bitmap.
     * 
     * @param sourceBitmap The source bitmap.
     * @return A copy of the source bitmap, using ARGB_8888 configuration.
     */
    private synchronized Bitmap copyBitmap(final Bitmap sourceBitmap) {
        // The SRC paint overwrites every pixel, so contents left in a reused target do not matter.
        final Bitmap result = createArgbBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        getCanvas(result).drawBitmap(sourceBitmap, 0.0f, 0.0f, this.paint);
        return result;
    }

    /**
     * Returns a reused or new ARGB_8888 bitmap; a reused one is not erased.
     */
    public final synchronized Bitmap getBitmap(final int width, final int height) {
        return getBitmap(width, height, Bitmap.Config.ARGB_8888, false);
    }

    public final synchronized Bitmap getBitmap(final int width, final int height, final Bitmap.Config config) {
        return getBitmap(width, height, config, false);
    }

    /**
     * Returns a bitmap.
     * 
     * @param width The new bitmap width.
     * @param height The new bitmap height.
     * @param config The configuration to use.
     *
     * @param erase Erase previous data of a reused bitmap.
     * @return A bitmap with the specified width, height and configuration. The bitmap might contain data of any kind, so
     *         be sure to check whether it returns a fresh bitmap or a reused one.
     */
    public final synchronized Bitmap getBitmap(final int width, final int height, final Bitmap.Config config, boolean erase) {
        new StringBuilder("BitmapPool.getBitmap() called:").append(callerTrace());
        // Matching needs exact width, height and config. On a miss this returns null and a new
        // bitmap is allocated.
        Bitmap bitmap = (Bitmap) this.bitmapPool.acquire(width, height, config.ordinal());

        if (bitmap == null)
            bitmap = allocateBitmap(width, height, config);
        else {
            if (erase) {
                // Only reused bitmaps are erased; a freshly allocated one is returned as created.
                bitmap.eraseColor(0);
            }
            if (this.debug) {
                final TrackedBitmapRef ref = (TrackedBitmapRef) this.bitmapRefs.get(bitmap);
                if (ref == null)
                    new StringBuilder("Reusing: ").append(describeBitmap(bitmap, "Unknown"));
                else
                    new StringBuilder("Reusing: ").append(ref.description);
            }
        }
        return bitmap;
    }

    /**
     * Creates a scaled bitmap.
     * 
     * @param sourceBitmap The source bitmap.
     * @param scale The scaling factor.
     * @return A bitmap with ARGB_8888 configuration, contain the scaled data.
     */
    public final synchronized Bitmap scaleBitmap(final Bitmap sourceBitmap, final float scale) {
        // Sides are rounded, so 101x50 at scale 0.5 gives 51x25. A scale that rounds a side to 0
        // makes bitmap creation fail.
        final Rect destinationRect = new Rect(0, 0, Math.round(sourceBitmap.getWidth() * scale), Math.round(sourceBitmap.getHeight() * scale));
        final Bitmap result = createArgbBitmap(sourceBitmap, destinationRect.width(), destinationRect.height());
        getCanvas(result).drawBitmap(sourceBitmap, null, destinationRect, this.paint);
        return result;
    }

    /**
     * Crops the specified bitmap to the aspect ratio of the specified size and scales it to fit that size. The caller
     * takes ownership of the returned bitmap.
     * 
     * @param sourceBitmap The source bitmap.
     * @param destinationWidth The width of the returned bitmap.
     * @param destinationHeight The height of the returned bitmap.
     * @return A bitmap with ARGB_8888 configuration, containing the cropped data.
     */
    public final synchronized Bitmap cropAndScale(final Bitmap sourceBitmap, final int destinationWidth, final int destinationHeight) {
        final float destinationAspect = (float) destinationWidth / (float) destinationHeight;
        final float sourceAspect = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
        final Rect sourceRect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        // Example: a 400x200 source and a 100x100 destination give croppedWidth 200, left 100 and
        // right 300. The centered 200x200 square is then scaled down.
        if (sourceAspect > destinationAspect) {
            // Source is wider than destination, crop left and right.
            final int croppedWidth = Math.round(destinationAspect * sourceBitmap.getHeight());
            sourceRect.left = ( sourceBitmap.getWidth() - croppedWidth ) / 2;
            // Right mirrors left to keep the crop centered. An odd margin makes the kept span one
            // pixel wider: width 401 and croppedWidth 200 keep 100..301.
            sourceRect.right = sourceBitmap.getWidth() - sourceRect.left;
        } else if (sourceAspect < destinationAspect) {
            // Source is taller than destination, crop top and bottom.
            final int croppedHeight = Math.round(sourceBitmap.getWidth() / destinationAspect);
            sourceRect.top = ( sourceBitmap.getHeight() - croppedHeight ) / 2;
            sourceRect.bottom = sourceBitmap.getHeight() - sourceRect.top;
        } // Else: they are equal, no cropping necessary.

        final Rect destinationRect = new Rect(0, 0, destinationWidth, destinationHeight);
        final Bitmap result = createArgbBitmap(sourceBitmap, destinationWidth, destinationHeight);
        getCanvas(result).drawBitmap(sourceBitmap, sourceRect, destinationRect, this.paint);
        return result;
    }

    /**
     * Returns a {@link Canvas} instance for the specified bitmap.
     * 
     * @param bitmap The bitmap to return a canvas instance for.
     * @return A {@link Canvas} instance, never <code>null</code>.
     */
    public final synchronized Canvas getCanvas(final Bitmap bitmap) {
        Canvas canvas;
        // A new canvas is built when none is cached or the cached one has been collected. Callers
        // get the same instance only while something else still holds it.
        WeakReference ref = (WeakReference) this.canvases.get(bitmap);
        if (ref != null)
            canvas = (Canvas) ref.get();
        else
            canvas = null;
        if (canvas == null) {
            canvas = new Canvas(bitmap);
            // The value is held weakly so the entry does not keep the canvas alive.
            this.canvases.put(bitmap, new WeakReference(canvas));
        }
        return canvas;
    }

    public final synchronized void freeIntArray(final int[] w) {
        // Null is ignored. A false result from release is logged as a double free and nothing is
        // thrown.
        if (( w != null ) && !this.intArrayPool.release(w))
            Log2.warn("Trying to free int array that is already freed.");
    }

    public final synchronized int[] getIntArray(final int size) {
        // Reuses a pooled array only if its length is exactly size.
        int[] w = (int[]) this.intArrayPool.acquire(size, 0, 0);
        if (w == null) {
            try {
                w = new int[size];
            } catch (OutOfMemoryError e) {
                // One gc-and-retry; a second OutOfMemoryError propagates.
                System.gc();
                w = new int[size];
            }
        }
        return w;
    }

    /**
     * Returns a {@link BitmapShader} for the specified bitmap.
     * 
     * @param bitmap The bitmap to return a shader for.
     * @return A {@link BitmapShader} instance, never <code>null</code>.
     */
    public final synchronized BitmapShader getShader(final Bitmap bitmap) {
        BitmapShader shader;
        WeakReference ref = (WeakReference) this.shaders.get(bitmap);
        if (ref != null)
            shader = (BitmapShader) ref.get();
        else
            shader = null;
        if (shader == null) {
            // REPEAT tiles the bitmap in both directions beyond its bounds. Cached weakly like
            // canvases.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.shaders.put(bitmap, new WeakReference(shader));
        }
        return shader;
    }

    /**
     * Returns a bitmap with the dimensions of the specified bitmap. A reused bitmap is not erased.
     * 
     * @param matchingBitmap A bitmap to match.
     * @return A bitmap with ARGB_8888 configuration.
     */
    public final synchronized Bitmap getMatchingBitmap(final Bitmap matchingBitmap) {
        // Always ARGB_8888, whatever the config of matchingBitmap.
        return getBitmap(matchingBitmap.getWidth(), matchingBitmap.getHeight(), Bitmap.Config.ARGB_8888, false);
    }

    public final synchronized Bitmap duplicateBitmap(final Bitmap bitmap) {
        return copyBitmap(bitmap);
    }

    /**
     * Frees a bitmap.
     * 
     * @param bitmap
     *            The bitmap to free.
     */
    public final synchronized void freeBitmap(final Bitmap bitmap) {
        new StringBuilder("BitmapPool.freeBitmap() called:").append(callerTrace());
        // Null is a no-op. After this call the bitmap may be handed out again by getBitmap, so the
        // caller must stop using it.
        if (bitmap != null) {
            String description = null;

            boolean trackedBitmap = false;
            if (this.debug) {
                final TrackedBitmapRef ref = (TrackedBitmapRef) this.bitmapRefs.get(bitmap);
                if (ref == null)
                    description = describeBitmap(bitmap, "Unknown");
                else {
                    // Set before release so the cleaner thread can tell freed bitmaps from leaked
                    // ones once the reference is enqueued.
                    ref.freed = true;
                    description = ref.description;
                    trackedBitmap = true;
                }
            }
            // A false result is treated as a double free: it is logged and nothing is thrown.
            if (this.bitmapPool.release(bitmap)) {
                if (trackedBitmap)
                    new StringBuilder("Freed: ").append(description).append(", total references: ").append(
                                                                                                           this.bitmapPool
                                                                                                                           .size());
                else
                    new StringBuilder("Freed: ").append(description).append(", total references: ").append(
                                                                                                           this.bitmapPool
                                                                                                                           .size());
            } else
                Log2.warn("Trying to free " + description + ", which was already freed.");
        }
    }
}
