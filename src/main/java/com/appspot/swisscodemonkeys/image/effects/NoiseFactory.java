/*
 * Each create call returns a new Noise with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class NoiseFactory extends EffectFactory {

	NoiseFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Noise(name);
	}
}
