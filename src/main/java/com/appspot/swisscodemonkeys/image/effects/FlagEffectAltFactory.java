package com.appspot.swisscodemonkeys.image.effects;

final class FlagEffectAltFactory extends EffectFactory {

	FlagEffectAltFactory(final String name) {
		super(name);
	}

	/**
	 * Passes true as the FlagEffect flag, while FlagEffectFactory passes false.
	 */
	@Override
	public final ImageEffect create() {
		return new FlagEffect(name, true);
	}
}
