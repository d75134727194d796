package com.appspot.swisscodemonkeys.image.effects;

final class FaceDetectEffectFactory extends EffectFactory {

	FaceDetectEffectFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new FaceDetectEffect carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new FaceDetectEffect(name);
	}
}
