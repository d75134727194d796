/*
 * Effect with no parameters that returns ImageEffects.posterize applied to the source bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Grayscale extends ImageEffectBase {

	protected Grayscale(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.posterize(source);
	}

}
