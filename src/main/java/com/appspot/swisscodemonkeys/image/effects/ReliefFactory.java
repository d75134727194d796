package com.appspot.swisscodemonkeys.image.effects;

final class ReliefFactory extends EffectFactory {

	ReliefFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Relief carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Relief(name);
	}
}
