/*
 * Desaturates the source into a pooled bitmap of the same size, then remaps it with
 * ImageEffects.applyToneTables. The first table comes from a falling curve over x 0 to 0.5, and
 * the second, a straight line from 1 down to 0, fills the other two slots. Both tables are built
 * on the first call and kept in the fields.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class CurveAdjust extends ImageEffectBase {

	private int lut[];
	private int curve[];

	protected CurveAdjust(String title) {
		super(title);
	}

	@Override
	public final Bitmap process(Bitmap source) {
		BitmapPool pool = BitmapPool.getInstance();

		Bitmap result = pool.getMatchingBitmap(source);
		Canvas canvas = ImageEffects.getCanvas(result);

		ImageEffects.applyColorFilter(source, canvas, ImageEffects.desaturateFilter);

		// This local shadows the curve field; only its lookup table is stored.
		CurveSpline curve;

		// the lookup tables are built once and reused
		if (lut == null) {

			curve = new CurveSpline();
			curve.points = new CurvePoint[] { new CurvePoint(0.0f, 1.0f),
					new CurvePoint(0.25f, 0.5f), new CurvePoint(0.5f, 0.0f), };

			CurveSpline spline = new CurveSpline();
			spline.points = new CurvePoint[3];
			spline.points[0] = new CurvePoint(0.0f, 1.0f);
			spline.points[1] = new CurvePoint(0.5f, 0.5f);
			spline.points[2] = new CurvePoint(1.0f, 0.0f);

			lut = spline.toLookupTable();
			this.curve = curve.toLookupTable();
		}

		ImageEffects.applyToneTables(result, this.curve, lut, lut);
		return result;
	}

}
