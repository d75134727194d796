/*
 * Each create call returns a new SunburstPattern carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class SunburstPatternFactory extends EffectFactory {

	SunburstPatternFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new SunburstPattern(name);
	}
}
