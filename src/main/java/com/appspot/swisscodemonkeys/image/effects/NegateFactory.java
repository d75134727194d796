package com.appspot.swisscodemonkeys.image.effects;

final class NegateFactory extends EffectFactory {

	NegateFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Negate carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Negate(name);
	}
}
