/*
 * Draws colors × repeats equal pie wedges around a center point over a pooled copy of the source.
 * The wedges cycle through the palette when one is set, or else through evenly spaced fully
 * saturated hues.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class SunburstPattern extends ImageEffectBase {

	private final RangedEffect colors = new RangedEffect("colors", 3f, 2f, 20f);
	private final RangedEffect repeats = new RangedEffect("repeats", 2f, 1f, 20f);

	private float centerX = 0.5f, centerY = 0.5f;
	private float rotation = 0f;

	private int palette[];

	protected SunburstPattern(String title) {
		super(title);

		addParameter(colors);
		addParameter(repeats);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		BitmapPool pool = BitmapPool.getInstance();
		Bitmap result = pool.duplicateBitmap(source);

		Canvas canvas = pool.getCanvas(result);

		int colors = Math.round(this.colors.value);
		int repeats = Math.round(this.repeats.value);

		int cx = (int) (centerX * source.getWidth());
		int cy = (int) (centerY * source.getHeight());

		// A half-width of twice the larger side keeps the arc's circle well beyond every corner of
		// the image.
		float max = 2f * Math.max(source.getWidth(), source.getHeight());

		RectF bounds = new RectF(cx - max, cy - max, cx + max, cy + max);

		Paint paint = ImageEffects.obtainSharedPaint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setXfermode(ImageEffects.srcAtopMode);

		float angle;
		float hsv[] = new float[] { 0, 1f, 1f };

		int steps = colors * repeats;
		float stepSize = 360f / steps;

		// The first wedge starts half a step past the rotation; the defaults give 3 × 2 = 6 wedges
		// of 60°, the first starting at 30°.
		angle = stepSize / 2f + rotation;

		for (int i = 0; i < steps; i++, angle += stepSize) {
			// A set palette needs at least as many entries as the rounded colors value.
			if (palette != null) {
				paint.setColor(palette[i % colors]);
			} else {
				// With 3 colors the wedges get hues 0°, 120° and 240°, then repeat.
				hsv[0] = 360f * (i % colors) / colors;
				paint.setColor(Color.HSVToColor(hsv));
			}

			canvas.drawArc(bounds, angle, stepSize, true, paint);
		}

		return result;
	}

}
