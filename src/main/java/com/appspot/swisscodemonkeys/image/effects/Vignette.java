/*
 * Returns ImageEffects.pointillize applied to the source with the size parameter, which ranges
 * from 0.01 to 0.1 with default 0.02.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Vignette extends ImageEffectBase {

	private final RangedEffect size = new RangedEffect("size", 0.02f, 0.01f, 0.1f);

	protected Vignette(String title) {
		super(title);
		addParameter(size);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		return ImageEffects.pointillize(source, size.value);
	}

}
