/*
 * Effect with no parameters that returns ImageEffects.applySepia applied to the source bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Posterize extends ImageEffectBase {

	protected Posterize(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applySepia(source);
	}

}
