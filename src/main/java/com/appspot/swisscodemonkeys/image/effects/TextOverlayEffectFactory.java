/*
 * Each create call returns a new TextOverlayEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class TextOverlayEffectFactory extends EffectFactory {

	TextOverlayEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new TextOverlayEffect(name);
	}
}
