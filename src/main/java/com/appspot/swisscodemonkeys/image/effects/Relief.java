/*
 * Effect with no parameters that returns ImageEffects.applyThermal applied to the source bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Relief extends ImageEffectBase {

	protected Relief(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.applyThermal(source);
	}

}
