/*
 * Each create call returns a new VintageEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class VintageEffectFactory extends EffectFactory {

	VintageEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new VintageEffect(name);
	}
}
