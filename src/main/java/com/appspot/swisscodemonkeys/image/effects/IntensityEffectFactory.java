/*
 * Each create call returns a new IntensityEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class IntensityEffectFactory extends EffectFactory {

	IntensityEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new IntensityEffect(name);
	}
}
