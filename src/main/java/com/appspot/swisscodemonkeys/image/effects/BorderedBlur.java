/*
 * Blurred, bordered tiling effect: both parameters are percentages of the source width, and both
 * are passed with the fixed background color to ImageEffects.drawRoundedTiledImage.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class BorderedBlur extends ImageEffectBase {

	private final RangedEffect radius = new RangedEffect("radius", 12f, 2f, 25f);
	private final RangedEffect border = new RangedEffect("border", 2f, 0f, 15f);

	private final int backgroundColor;

	public BorderedBlur(String title, int backgroundColor) {
		super(title);
		this.backgroundColor = backgroundColor;
		addParameter(radius);
		addParameter(border);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		// On a 500-pixel-wide image, radius 12 gives 60.0 and border 2 gives 10 after truncation.
		return ImageEffects.drawRoundedTiledImage(source, radius.value * source.getWidth()
				/ 100f, (int) (border.value * source.getWidth() / 100f), backgroundColor);
	}

}
