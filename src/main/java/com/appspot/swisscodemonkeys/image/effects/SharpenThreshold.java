/*
 * Sharpens with a Sharpener created on first use, passing the radius scaled by the inherited
 * strength, the factor and the threshold.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class SharpenThreshold extends ImageEffectBase {

	private final RangedEffect radius = new RangedEffect("radius", 5f, 0f, 10f);
	private final RangedEffect factor = new RangedEffect("factor", 1f, 0f, 5f);
	private final RangedEffect threshold = new RangedEffect("thresh", 10f, 0f, 20f);

	private Sharpener sharpener;

	protected SharpenThreshold(String title) {
		super(title);
		addParameter(radius);
		addParameter(factor);
		addParameter(threshold);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		if (sharpener == null) {
			sharpener = new Sharpener();
		}
		// A radius of exactly 0 skips sharpening and hands back the same source object, not a new
		// bitmap.
		return radius.value != 0f ? sharpener.sharpen(source,
				radius.value * strength, factor.value,
				threshold.value) : source;
	}

}
