/*
 * Each create call returns a new Whirl with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class WhirlFactory extends EffectFactory {

	WhirlFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Whirl(name);
	}
}
