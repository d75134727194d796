/*
 * Each create call returns a new GrayscaleEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class GrayscaleEffectFactory extends EffectFactory {

	GrayscaleEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new GrayscaleEffect(name);
	}
}
