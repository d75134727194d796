package com.appspot.swisscodemonkeys.image.effects;

final class OutlineFactory extends EffectFactory {

	OutlineFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Outline carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Outline(name);
	}
}
