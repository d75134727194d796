package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Sepia extends ImageEffectBase {

	protected Sepia(String title) {
		super(title);
	}

	@Override
	protected final Bitmap process(Bitmap source) {
		return ImageEffects.applyOrton(source);
	}

	/**
	 * apply is overridden to call applyOrton directly, the same call process makes.
	 */
	@Override
	public final Bitmap apply(Bitmap source) {
		return ImageEffects.applyOrton(source);
	}
}
