package com.appspot.swisscodemonkeys.image.effects;

final class ShiftEffectFactory extends EffectFactory {

	ShiftEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Passes horizontal = false to ShiftEffect, while ShiftEffectAltFactory passes true.
	 */
	@Override
	public final ImageEffect create() {
		return new ShiftEffect(name, false);
	}
}
