/*
 * Each create call returns a new HsvEffect with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class HsvEffectFactory extends EffectFactory {

	HsvEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new HsvEffect(name);
	}
}
