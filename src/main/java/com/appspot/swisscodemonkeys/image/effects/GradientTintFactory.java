/*
 * Each create call returns a new GradientTint carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class GradientTintFactory extends EffectFactory {

	GradientTintFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new GradientTint(name);
	}
}
