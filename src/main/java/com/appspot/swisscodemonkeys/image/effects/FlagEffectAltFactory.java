package com.appspot.swisscodemonkeys.image.effects;

final class FlagEffectAltFactory extends EffectFactory {

	FlagEffectAltFactory(final String name) {
		super(name);
	}

	/**
	 * Passes vertical = true to FlagEffect, while FlagEffectFactory passes false.
	 */
	@Override
	public final ImageEffect create() {
		return new FlagEffect(name, true);
	}
}
