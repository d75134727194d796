/*
 * Builds the reflection on a pooled bitmap matching the source: the band above the horizon is
 * copied unchanged, the band below gets the upper picture flipped about the horizon, and a
 * translucent gradient covers that lower band.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.appspot.swisscodemonkeys.image.BitmapPool;

/**
 * Water reflection: the upper two thirds of the picture stand over their mirror image, which
 * darkens towards the bottom like water.
 */
public final class SimpleEffect extends ImageEffectBase {
    protected SimpleEffect(String name) {
        super(name);
    }

    @Override
    protected final Bitmap process(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Integer division truncates: height 301 gives 602 / 3 = 200, leaving 101 rows below,
        // never more than above, so the mirror never reads above row 0.
        int horizon = height * 2 / 3;
        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(src);
        Canvas canvas = BitmapPool.getInstance().getCanvas(out);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(src, new Rect(0, 0, width, horizon), new Rect(0, 0, width, horizon), paint);
        // Row horizon + d shows row horizon - d.
        Matrix mirror = new Matrix();
        // Scaling y by -1 then shifting by 2 × horizon maps source row y to 2 × horizon - y; the
        // clip keeps this flipped copy out of the upper band.
        mirror.setScale(1, -1);
        mirror.postTranslate(0, 2 * horizon);
        canvas.save();
        canvas.clipRect(0, horizon, width, height);
        canvas.drawBitmap(src, mirror, paint);
        canvas.restore();
        Paint water = new Paint();
        water.setShader(new LinearGradient(0, horizon, 0, height, 0x40102040, 0xa0102040, Shader.TileMode.CLAMP));
        canvas.drawRect(0, horizon, width, height, water);
        return out;
    }
}
