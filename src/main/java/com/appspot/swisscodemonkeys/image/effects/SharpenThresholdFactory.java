package com.appspot.swisscodemonkeys.image.effects;

final class SharpenThresholdFactory extends EffectFactory {

	SharpenThresholdFactory(final String name) {
		super(name);
	}

	/**
	 * Each call returns a new SharpenThreshold carrying this factory's name.
	 */
	@Override
	public final ImageEffect create() {
		return new SharpenThreshold(name);
	}
}
