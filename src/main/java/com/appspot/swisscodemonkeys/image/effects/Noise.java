package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Noise extends ImageEffectBase {

	protected Noise(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		// Effect with no parameters whose output is whatever ImageEffects.applyZoom
		// returns.
		return ImageEffects.applyZoom(source);
	}

}
