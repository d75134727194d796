/*
 * Each create call returns a new BorderEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class BorderEffectFactory extends EffectFactory {

	BorderEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new BorderEffect(name);
	}
}
