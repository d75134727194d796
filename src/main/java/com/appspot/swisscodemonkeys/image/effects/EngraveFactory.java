package com.appspot.swisscodemonkeys.image.effects;

final class EngraveFactory extends EffectFactory {

	EngraveFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Engrave carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Engrave(name);
	}
}
