package com.appspot.swisscodemonkeys.image.effects;

final class CurveAdjustFactory extends EffectFactory {

	CurveAdjustFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new CurveAdjust carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new CurveAdjust(name);
	}
}
