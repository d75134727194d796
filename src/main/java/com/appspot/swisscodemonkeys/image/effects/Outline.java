/*
 * Effect with no parameters that returns ImageEffects.applySolarize applied to the source bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Outline extends ImageEffectBase {

	protected Outline(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applySolarize(source);
	}

}
