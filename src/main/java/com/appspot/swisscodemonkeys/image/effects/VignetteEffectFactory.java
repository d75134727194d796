package com.appspot.swisscodemonkeys.image.effects;

final class VignetteEffectFactory extends EffectFactory {

	VignetteEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new VignetteEffect carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new VignetteEffect(name);
	}
}
