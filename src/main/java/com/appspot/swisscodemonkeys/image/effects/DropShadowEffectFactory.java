/*
 * Each create call returns a new DropShadowEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class DropShadowEffectFactory extends EffectFactory {

	DropShadowEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new DropShadowEffect(name);
	}
}
