package com.appspot.swisscodemonkeys.image.effects;

final class SpotlightEffectFactory extends EffectFactory {

	SpotlightEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new SpotlightEffect carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new SpotlightEffect(name);
	}
}
