package app.ads;

import cmn.Dimensions;

/**
 * Applies a per-banner density before Dimensions converts; with density 1.5, toPixels(4) converts
 * 6 dp.
 */
public final class DensityScale {
	float density;

	/**
	 * @param density that is used to scale
	 */
	public DensityScale(float density) {
		this.density = density;
	}

	/**
	 * Converts to pixel.
	 *
	 * @param dp is density-independent pixel
	 * @return result in pixels
	 */
	public final float toPixels(float dp) {
		return Dimensions.toPixels(density * dp);
	}

	/**
	 * Converts to int pixels.
	 *
	 * @param dp is density-independent pixel
	 * @return the result in pixels with integer value
	 */
	public final int toPixelsInt(float dp) {
		return Dimensions.toPixelsInt(density * dp);
	}
}
