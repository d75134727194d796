package com.appspot.swisscodemonkeys.image.effects;

final class NegativeEffectFactory extends EffectFactory {

	NegativeEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new NegativeEffect carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new NegativeEffect(name);
	}
}
