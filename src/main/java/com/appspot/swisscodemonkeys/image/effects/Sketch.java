/*
 * Effect with no parameters that returns ImageEffects.applySquareCrop applied to the source
 * bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Sketch extends ImageEffectBase {

	protected Sketch(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applySquareCrop(source);
	}

}
