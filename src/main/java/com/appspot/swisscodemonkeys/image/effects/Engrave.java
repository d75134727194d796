/*
 * Effect with no parameters that returns ImageEffects.applyVintageMatrix applied to the source
 * bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Engrave extends ImageEffectBase {

	protected Engrave(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applyVintageMatrix(source);
	}

}
