/*
 * Each create call returns a new HueEffect with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class HueEffectFactory extends EffectFactory {

	HueEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new HueEffect(name);
	}
}
