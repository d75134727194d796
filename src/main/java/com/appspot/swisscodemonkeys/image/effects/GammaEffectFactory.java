/*
 * Each create call returns a new GammaEffect with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class GammaEffectFactory extends EffectFactory {

	GammaEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new GammaEffect(name);
	}
}
