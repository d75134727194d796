/*
 * A layer whose content is a bitmap, painted through a clamped BitmapShader on the inherited
 * paint, while the parent ImageLayer keeps a separate ALPHA_8 mask of matching size. setBitmap
 * installs the shader and then creates or rescales that mask. getBitmap returns the content bitmap
 * and updateBounds returns the mask. writeTo adds the content bitmap to the batch after the
 * parent's fields.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.zalnonex.image.messages.EmptyStyle;
import com.zalnonex.image.messages.EmptyStyleBuilder;
import com.zalnonex.image.messages.FontStyle;
import com.zalnonex.image.messages.FontStyleBuilder;

public final class BitmapLayer extends ImageLayer {
    private Bitmap bitmap2;

    private BitmapLayer(BitmapLayer bitmapLayer) {
        super(bitmapLayer);
        // The copy shares the same bitmap object but gets its own shader.
        setBitmap2(bitmapLayer.bitmap2);
    }

    private void setBitmap2(Bitmap bitmap) {
        this.bitmap2 = bitmap;
        if (bitmap == null) {
            this.paint.setShader(null);
        } else {
            // CLAMP repeats the edge pixels outside the bitmap instead of tiling it.
            this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        setBitmap2(bitmap);
        if (bitmap == null) {
            super.setBitmap(null);
        } else {
            // The parent keeps an ALPHA_8 mask that must match the bitmap's size.
            Bitmap mask = super.getBitmap();
            BitmapPool pool = BitmapPool.getInstance();
            if (mask == null) {
                // With no mask yet, a pooled one of the new size is taken.
                super.setBitmap(pool.getBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8));
            } else if (mask.getWidth() != bitmap.getWidth() || mask.getHeight() != bitmap.getHeight()) {
                // A mask of another size is stretched with filtering, so 100x100 drawn into
                // 200x150 covers it fully. SRC overwrites the new pixels instead of blending with
                // them. A mask that already has the same size is kept as it is.
                Rect src = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Bitmap scaledMask = pool.getBitmap(dst.width(), dst.height(), Bitmap.Config.ALPHA_8);
                Paint scalePaint = new Paint();
                scalePaint.setFilterBitmap(true);
                scalePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                pool.getCanvas(scaledMask).drawBitmap(mask, src, dst, scalePaint);
                super.setBitmap(scaledMask);
            }
        }
    }

    @Override
    public final void writeTo(FontStyleBuilder builder, BitmapBatch batch) {
        super.writeTo(builder, batch);
        EmptyStyleBuilder styleBuilder = EmptyStyle.newBuilder();
        batch.addBitmap(this.bitmap2);
        builder.setShadow(styleBuilder);
    }

    @Override
    public final Bitmap getBitmap() {
        return this.bitmap2;
    }

    @Override
    public final ImageLayer copy() {
        return new BitmapLayer(this);
    }

    public final Bitmap updateBounds() {
        return super.getBitmap();
    }
}
