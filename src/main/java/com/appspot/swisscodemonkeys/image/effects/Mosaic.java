/*
 * Takes a pooled duplicate of the source and applies ImageEffects.applyVignette to it, using the
 * size parameter (0 to 1, default 0.2) and the border color given at construction.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class Mosaic extends ImageEffectBase {

	private final RangedEffect size = new RangedEffect("size", 0.2f, 0f, 1f);

	private final int borderColor;

	public Mosaic(String title, int borderColor) {
		super(title);
		this.borderColor = borderColor;
		addParameter(size);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		BitmapPool pool = BitmapPool.getInstance();
		Bitmap result = pool.duplicateBitmap(source);
		ImageEffects.applyVignette(result, size.value, borderColor);
		return result;
	}

}
