/*
 * Singleton that parses SVG assets into Pictures once per asset name and keeps rendered bitmaps
 * for CachedPictureDrawable. initialize must run first. It fills svgFiles from assets/svg.txt,
 * falls back to scanning the asset root, then starts a WarmupTask thread that loads every listed
 * file. getDrawable and getBitmap return null when an asset cannot be loaded or parsed.
 */
package com.zalnonex.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import cmn.AppEnvironment;
import cmn.IoUtils;
import cmn.Log2;
import cmn.ObjectCache;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SvgCache {

    /**
     * The one instance, returned by getInstance.
     */
    private static final SvgCache INSTANCE = new SvgCache();

    /**
     * 保存所有的picture, 可以理解为"资源", 并不是渲染过的Bitmap
     */
    private final Map pictureCache = Collections.synchronizedMap(new HashMap(500));

    /**
     * 保存经过渲染的Bitmap
     */
    final ObjectCache bitmapCache = new ObjectCache(500);

    private SvgCache() {
    }

    /**
     * Called from the warmup thread without this object's lock and from the synchronized methods,
     * and pictureCache is a synchronized map. A parse failure throws before the put, so nothing is
     * cached for that file.
     */
    Picture loadPicture(String filename, Context context) throws SVGParseException, IOException {
        Picture picture = (Picture) pictureCache.get(filename);
        if (picture == null) {
            SVG svg = SVG.getFromAsset(context.getAssets(), filename);
            float width = svg.getDocumentWidth();
            // -1 means the SVG gives no width.
            if (width != -1) {
                RectF viewBox = svg.getDocumentViewBox();
                float ratio;
                // With a view box the height keeps its proportion to the width, e.g. width 100,
                // view box width 200, height 50 gives 25.
                if (viewBox != null) {
                    ratio = (viewBox.height() * width) / viewBox.width();
                } else {
                    float height = svg.getDocumentHeight();
                    // With no view box and no height the picture is square, width by width.
                    ratio = height != -1 ? height : width;
                }
                // Sizes are rounded up, for example 99.2 by 24.5 becomes 100 by 25.
                picture = svg.renderToPicture((int) Math.ceil(width), (int) Math.ceil(ratio));
            } else {
                // Without a document width the picture is rendered at a fixed 512 by 512.
                picture = svg.renderToPicture(512, 512);
            }
            pictureCache.put(filename, picture);
        }
        return picture;
    }

    public static SvgCache getInstance() {
        return INSTANCE;
    }

    /**
     * Null until initialize. hasAsset requires it and WarmupTask iterates it.
     */
    Set svgFiles;

    /**
     * Adds one asset name per line of svg.txt. It returns true after reading to the end and false
     * on IOException, and rethrows anything else after closing the reader. Lines read before a
     * failure stay in the set.
     */
    private static boolean readAssetList(Context context, Set set) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open("svg.txt")));
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    IoUtils.closeQuietly(reader);
                    return true;
                }
                set.add(readLine);
            }
        } catch (IOException e) {
            IoUtils.closeQuietly(reader);
            return false;
        } catch (Throwable th) {
            IoUtils.closeQuietly(reader);
            throw th;
        }
    }

    /**
     * Scans only the asset root, not subfolders, and adds names ending in .svg. An IOException is
     * logged and leaves the set as it is.
     */
    private static void listSvgAssets(Context context, Set set) {
        try {
            String[] names = context.getAssets().list("");
            if (names != null) {
                for (String name : names) {
                    if (name.endsWith(".svg")) {
                        set.add(name);
                    }
                }
            }
        } catch (IOException e) {
            Log2.warn(e);
        }
    }

    /**
     * Each call makes a new drawable that shares the cached Picture. Any exception yields null.
     */
    public synchronized Drawable getDrawable(Context context, String assetPath) {
        Drawable drawable = null;
        try {
            Picture app = loadPicture(assetPath, context);
            // 通过Picture创建drawable, CachedPictureDrawable就是在PictureDrawable的基础上实现了bitmapCache而已
            drawable = new CachedPictureDrawable(this, app, assetPath);
        } catch (FileNotFoundException e) {
            new StringBuilder().append(e.getMessage());
        } catch (Exception e) {
        }
        return drawable;
    }

    public synchronized void initialize(Context context) {
        AppEnvironment.init(context);
        // Only the first call builds the set and starts warmup. Later calls just repeat
        // AppEnvironment.init.
        if (svgFiles == null) {
            svgFiles = new TreeSet();
            if (!readAssetList(context, svgFiles)) {
                Log2.error("Couldn't read assets/svg.txt, try running svgList.sh");
                listSvgAssets(context, svgFiles);
            }
            WarmupTask warmupTask = new WarmupTask(this, context);
            // The thread is started only after the set is filled, so the warmup sees the full
            // list.
            new Thread(warmupTask).start();
        }
    }

    public boolean hasAsset(String asset) {
        Log2.check(svgFiles != null, "svg files not initialized");
        return svgFiles.contains(asset);
    }

    public synchronized Bitmap getBitmap(Context context, String assetPath) {
        Bitmap bitmap = null;
        try {
            Picture app = loadPicture(assetPath, context);
            // Always 260 by 260 whatever the SVG size, with the picture stretched to fill it. Any
            // failure returns null.
            bitmap = BitmapPool.getInstance().getBitmap(260, 260, Bitmap.Config.ARGB_8888, true);
            BitmapPool.getInstance().getCanvas(bitmap).drawPicture(app, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
