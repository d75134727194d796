/*
 * Each create call returns a new ContrastBrightnessEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class ContrastBrightnessEffectFactory extends EffectFactory {

	ContrastBrightnessEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new ContrastBrightnessEffect(name);
	}
}
