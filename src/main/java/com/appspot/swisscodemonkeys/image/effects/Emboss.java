package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

/**
 * Effect with no parameters whose output is whatever ImageEffects.applyOldMagazine returns.
 */
public final class Emboss extends ImageEffectBase {

	protected Emboss(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applyOldMagazine(source);
	}

}
