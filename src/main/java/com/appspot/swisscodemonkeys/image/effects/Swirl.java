/*
 * Overrides apply to warp the source with its own WhirlAndPinch, passing true; process returns
 * null and is not used by apply.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Swirl extends ImageEffectBase {

	protected WhirlAndPinch whirl = new WhirlAndPinch();

	protected Swirl(String title) {
		super(title);
	}

	@Override
	protected final Bitmap process(Bitmap source) {
		return null;
	}

	@Override
	public final Bitmap apply(Bitmap source) {
		return whirl.warp(source, true);
	}
}
