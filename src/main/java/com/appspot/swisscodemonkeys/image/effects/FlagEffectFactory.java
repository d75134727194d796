package com.appspot.swisscodemonkeys.image.effects;

final class FlagEffectFactory extends EffectFactory {

	FlagEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Passes vertical = false to FlagEffect, while FlagEffectAltFactory passes true.
	 */
	@Override
	public final ImageEffect create() {
		return new FlagEffect(name, false);
	}
}
