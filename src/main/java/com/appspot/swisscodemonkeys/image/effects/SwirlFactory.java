/*
 * Each create call returns a new Swirl with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class SwirlFactory extends EffectFactory {

	SwirlFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Swirl(name);
	}
}
