/*
 * Each create call returns a new RgbBalanceEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class RgbBalanceEffectFactory extends EffectFactory {

	RgbBalanceEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new RgbBalanceEffect(name);
	}
}
