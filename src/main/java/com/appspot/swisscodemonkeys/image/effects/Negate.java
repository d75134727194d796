package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

/**
 * Effect with no parameters whose output is whatever ImageEffects.applyOldMono returns.
 */
public final class Negate extends ImageEffectBase {

	protected Negate(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applyOldMono(source);
	}

}
