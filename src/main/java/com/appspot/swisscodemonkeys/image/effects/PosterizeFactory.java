package com.appspot.swisscodemonkeys.image.effects;

final class PosterizeFactory extends EffectFactory {

	PosterizeFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new Posterize carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new Posterize(name);
	}
}
