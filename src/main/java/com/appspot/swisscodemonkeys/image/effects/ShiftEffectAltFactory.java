package com.appspot.swisscodemonkeys.image.effects;

final class ShiftEffectAltFactory extends EffectFactory {

	ShiftEffectAltFactory(final String name) {
		super(name);
	}

	/**
	 * Passes horizontal = true to ShiftEffect, while ShiftEffectFactory passes false.
	 */
	@Override
	public final ImageEffect create() {
		return new ShiftEffect(name, true);
	}
}
