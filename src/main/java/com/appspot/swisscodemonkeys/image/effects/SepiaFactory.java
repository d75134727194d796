package com.appspot.swisscodemonkeys.image.effects;

final class SepiaFactory extends EffectFactory {

	SepiaFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Sepia carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Sepia(name);
	}
}
