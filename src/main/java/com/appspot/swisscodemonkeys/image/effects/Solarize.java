/*
 * Effect with no parameters that returns ImageEffects.applyInvert applied to the source bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Solarize extends ImageEffectBase {

	protected Solarize(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applyInvert(source);
	}

}
