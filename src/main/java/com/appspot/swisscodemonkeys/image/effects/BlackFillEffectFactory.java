/*
 * Each create call returns a new Mosaic built from the factory's name and Color.BLACK.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Color;

final class BlackFillEffectFactory extends EffectFactory {

	BlackFillEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Mosaic(name, Color.BLACK);
	}
}
