/*
 * Each create call returns a new Sketch with the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class SketchFactory extends EffectFactory {

	SketchFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new Sketch(name);
	}
}
