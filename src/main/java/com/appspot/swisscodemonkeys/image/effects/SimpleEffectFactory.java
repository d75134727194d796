/*
 * Each create call returns a new SimpleEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class SimpleEffectFactory extends EffectFactory {

	SimpleEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new SimpleEffect(name);
	}
}
