/*
 * Sharpens with a Sharpener created on first use, passing amount times the inherited strength with
 * fixed 2.5 and 0; an amount of exactly 0 returns the source itself.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Sharpen extends ImageEffectBase {

	private final RangedEffect amount = new RangedEffect("amount", 5f, 0f, 10f);

	private Sharpener sharpener;

	protected Sharpen(String title) {
		super(title);
		addParameter(amount);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		if (sharpener == null) {
			sharpener = new Sharpener();
		}
		return amount.value != 0f ? sharpener.sharpen(source, amount.value
				* strength, 2.5f, 0) : source;
	}

}
