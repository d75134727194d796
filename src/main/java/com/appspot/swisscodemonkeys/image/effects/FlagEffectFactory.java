package com.appspot.swisscodemonkeys.image.effects;

final class FlagEffectFactory extends EffectFactory {

	FlagEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Passes false as the FlagEffect flag, while FlagEffectAltFactory passes true.
	 */
	@Override
	public final ImageEffect create() {
		return new FlagEffect(name, false);
	}
}
