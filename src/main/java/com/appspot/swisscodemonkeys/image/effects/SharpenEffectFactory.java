package com.appspot.swisscodemonkeys.image.effects;

final class SharpenEffectFactory extends EffectFactory {

	SharpenEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new SharpenEffect carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new SharpenEffect(name);
	}
}
