/*
 * Each create call returns a new Grayscale with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class GrayscaleFactory extends EffectFactory {

	GrayscaleFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Grayscale(name);
	}
}
