/*
 * Each create call returns a new BorderedBlur built from the factory's name and Color.WHITE.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Color;

final class WhiteTintEffectFactory extends EffectFactory {

	WhiteTintEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new BorderedBlur(name, Color.WHITE);
	}
}
