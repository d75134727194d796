/*
 * Each create call returns a new LightTunnelEffect carrying the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class LightTunnelEffectFactory extends EffectFactory {

	LightTunnelEffectFactory(final String name) {
		super(name);
	}

	@Override
	public final ImageEffect create() {
		return new LightTunnelEffect(name);
	}
}
