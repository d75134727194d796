package com.appspot.swisscodemonkeys.image.effects;

final class SolarizeFactory extends EffectFactory {

	SolarizeFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Solarize carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Solarize(name);
	}
}
