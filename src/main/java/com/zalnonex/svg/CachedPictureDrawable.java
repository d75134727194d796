/*
 * Picture drawable for an SVG. On hardware-accelerated canvases below API 23 it draws the picture
 * into an off-screen bitmap sized to its bounds, then draws that bitmap. Otherwise it draws the
 * picture directly, clipped to its bounds. The bitmaps are shared through the owner SvgCache's
 * bitmapCache, keyed by asset name and size, so drawables of the same asset and size reuse one
 * bitmap.
 */
package com.zalnonex.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;

import cmn.CanvasCompat;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class CachedPictureDrawable extends PictureDrawable {

    private final String cacheKey;

    /**
     * Last bitmap used at the current bounds size. It is dropped when the size changes.
     */
    private Bitmap buffer;

    private RectF destRect = new RectF();

    final SvgCache owner;

    /**
     * 每个CachedPictureDrawable保存着picture和缓存key
     *
     * @param obj   所绑定的宿主svgCache
     * @param app   picture
     * @param cacheKey svg的asset名称
     */
    public CachedPictureDrawable(SvgCache obj, Picture app, String cacheKey) {
        super(app);
        this.owner = obj;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void draw(Canvas canvas) {
        Picture picture = getPicture();
        if (picture != null) {
            Rect bounds = getBounds();
            if (CanvasCompat.getInstance().isHardwareAccelerated(canvas) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                int width = bounds.width();
                int height = bounds.height();
                // Keeps the buffer only if its size still equals the bounds. A resized drawable
                // looks its bitmap up again.
                if (!(this.buffer == null || (this.buffer.getWidth() == width && this.buffer.getHeight() == height))) {
                    this.buffer = null;
                }
                if (buffer == null) {
                    // Example: asset star.svg at 100 by 50 gives the key star.svg-100-50.
                    String str = cacheKey + "-" + width + "-" + height;
                    this.buffer = (Bitmap) this.owner.bitmapCache.get(str);
                    if (this.buffer == null) {
                        // On a cache miss a 100 by 50 ARGB_8888 bitmap comes from BitmapPool and
                        // is stored under the key for other drawables.
                        this.buffer = BitmapPool.getInstance().getBitmap(width, height, Bitmap.Config.ARGB_8888, true);
                        owner.bitmapCache.put(str, buffer);
                    }
                }
                Canvas bufferCanvas = BitmapPool.getInstance().getCanvas(buffer);
                destRect.set(0.0F, 0.0F, width, height);
                // The picture is drawn again into the buffer on every draw, scaled to fill 0,0 to
                // width,height.
                bufferCanvas.drawPicture(picture, destRect);
                // The buffer starts at 0,0, so it is placed at the bounds' top-left corner.
                canvas.drawBitmap(buffer, (float) bounds.left, (float) bounds.top, null);
                return;
            }
            // Save, clip and restore keep the picture inside the bounds and leave the canvas state
            // as it was for later drawing.
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawPicture(picture, bounds);
            canvas.restore();
        }
    }
}
