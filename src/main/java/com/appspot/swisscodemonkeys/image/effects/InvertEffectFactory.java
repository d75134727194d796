/*
 * Each create call returns a new InvertEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class InvertEffectFactory extends EffectFactory {

	InvertEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new InvertEffect(name);
	}
}
