package com.appspot.swisscodemonkeys.image.effects;

final class EmbossFactory extends EffectFactory {

	EmbossFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Emboss carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Emboss(name);
	}
}
