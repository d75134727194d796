/*
 * Each create call returns a new HueRotateEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class HueRotateEffectFactory extends EffectFactory {

	HueRotateEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new HueRotateEffect(name);
	}
}
