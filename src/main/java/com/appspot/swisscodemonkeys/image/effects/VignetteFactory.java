/*
 * Each create call returns a new Vignette with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class VignetteFactory extends EffectFactory {

	VignetteFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Vignette(name);
	}
}
