package com.appspot.swisscodemonkeys.image.effects;

final class SharpenFactory extends EffectFactory {

	SharpenFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Sharpen carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Sharpen(name);
	}
}
