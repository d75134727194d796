/*
 * An EffectItem holding an adjustable value with fixed min and max bounds; the constructor does
 * not clamp value into that range.
 */
package com.appspot.swisscodemonkeys.image.effects;

public final class RangedEffect extends EffectItem {
	public float value;
	public final float min, max;
	
	public RangedEffect(String name, float value, float min, float max) {
		super(name);
		this.value = value;
		this.min = min;
		this.max = max;
	}
}
