/*
 * Blurs the source with MotionBlur.gaussianBlur, then paints over the blurred result. The paint
 * draws the original source multiplied by a vertical gradient that is opaque in a middle band and
 * clear at top and bottom, through a 2x saturation filter. The gradient, its matrix and the filter
 * are fields reused across calls; only the matrix scale changes per image.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class GradientTint extends ImageEffectBase {

	private final MotionBlur blur = new MotionBlur(0, 0, 0);

	private final int tint = 0xffffffff;

	private final int gradientColors[] = new int[] { 0x00ffffff, 0x00ffffff,
			0xffffffff, 0xffffffff, 0x00ffffff, 0x00ffffff };

	private final float gradientPositions[] = new float[] { 0.0f, 0.2f, 0.45f,
			0.55f, 0.8f, 1.0f };

	LinearGradient gradient = new LinearGradient(0, 0, 0, 1, gradientColors,
			gradientPositions, Shader.TileMode.CLAMP);
	Matrix gradientMatrix = new Matrix();

	ColorMatrix colorMatrix;
	ColorFilter colorFilter;

	protected GradientTint(String title) {
		super(title);
		colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(2.0f);
		colorFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		BitmapPool pool = BitmapPool.getInstance();

		int w = source.getWidth();
		int h = source.getHeight();

		int max = Math.max(w, h);
		// The radius grows with the larger side but is clamped to 5..15: 1024 gives 16, clamped to
		// 15, and 200 gives 3, raised to 5.
		float blurAmount = Math.max(5, Math.min(15, max / 64));

		Bitmap result = blur.gaussianBlur(source, blurAmount);
		Canvas canvas = pool.getCanvas(result);

		Paint paint = ImageEffects.obtainSharedPaint();

		// The gradient spans y 0 to 1, so scaling by h stretches its stops over the full height,
		// opaque between 45% and 55% of it.
		gradientMatrix.setScale(1, h);

		gradient.setLocalMatrix(gradientMatrix);

		BitmapShader shader = pool.getShader(source);

		paint.setXfermode(ImageEffects.srcAtopMode);
		paint
				.setShader(new ComposeShader(gradient, shader,
						PorterDuff.Mode.MULTIPLY));
		paint.setStyle(Paint.Style.FILL);
		paint.setColorFilter(colorFilter);

		canvas.drawPaint(paint);
		return result;
	}

}
