/*
 * Overrides apply to set a WhirlAndPinch from the angle and pinch parameters and the inherited
 * matrix, then warps the source with false; process returns null.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class Whirl extends ImageEffectBase {

	protected WhirlAndPinch whirl = new WhirlAndPinch();

	protected RangedEffect angle = new RangedEffect("angle", 20f, -180f, 180f);
	protected RangedEffect pinch = new RangedEffect("pinch", 0f, -1f, 1f);

	protected Whirl(String title) {
		super(title);
		addParameter(angle);
		addParameter(pinch);
	}

	@Override
	protected final Bitmap process(Bitmap source) {
		return null;
	}

	@Override
	public final Bitmap apply(Bitmap source) {

		whirl.whirl = ImageEffects.degreesToRadians(angle.value);
		whirl.pinch = -pinch.value;

		// The radius follows the matrix scale, measured as the mapped length of a unit radius.
		whirl.radius = matrix.mapRadius(1f);

		float pos[] = new float[] { 0f, 0f };

		matrix.mapPoints(pos);

		// Replaces the pinch set above by adding the mapped x of the origin as a fraction of width
		// times 5, so x 50 on a 500-wide image adds 0.5.
		whirl.pinch = -pinch.value + (pos[0] * 5f / source.getWidth());

		return whirl.warp(source, false);
	}
}
