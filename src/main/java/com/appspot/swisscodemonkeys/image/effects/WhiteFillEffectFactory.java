/*
 * Each create call returns a new Mosaic built from the factory's name and Color.WHITE.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Color;

final class WhiteFillEffectFactory extends EffectFactory {

	WhiteFillEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Mosaic(name, Color.WHITE);
	}
}
