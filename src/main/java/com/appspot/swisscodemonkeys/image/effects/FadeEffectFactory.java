/*
 * Each create call returns a new FadeEffect with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class FadeEffectFactory extends EffectFactory {

	FadeEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new FadeEffect(name);
	}
}
