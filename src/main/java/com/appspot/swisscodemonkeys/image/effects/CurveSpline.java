package com.appspot.swisscodemonkeys.image.effects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a bezier curve spline. Can produce a rasterized lookup table.
 */
public final class CurveSpline {

	/**
	 * the x and y control points of this curve
	 */
	CurvePoint points[];

	boolean horizontal = true;
	float step = 1 / 256f;

	/**
	 * Spline points after solving; endpoints equal the first and last control points.
	 */
	CurvePoint segments[];

	public CurveSpline() {
		points = new CurvePoint[3];
		points[0] = new CurvePoint(0, 0);
		points[1] = new CurvePoint(0.5f, 0.5f);
		points[2] = new CurvePoint(1, 1);
	}

	/**
	 * Appends Bezier samples of each span to samples. Needs at least three points to set segments.
	 */
	private void sampleCurve(List samples) {
		int n = points.length;

		if (n == 3) {
			//
			// simple case -- just three points
			//

			// create and set up segments
			segments = new CurvePoint[3];
			segments[0] = points[0].copy();
			// Middle point solves 4*s1 = 6*p1 - p0 - p2 so the curve passes through p1.
			segments[1] = points[1].copy().scale(6f).subtract(points[0]).subtract(points[2]).scale(
					1f / 4f);
			segments[2] = points[2].copy();
		} else if (n > 3) {
			//
			// several points -- need to solve for the segment control points
			//

			// create and setup segments
			segments = new CurvePoint[n];
			// Tridiagonal system with 4 on the diagonal and 1 beside it, solved by forward and
			// back substitution.
			float diagonals[] = new float[n];
			float subdiagonals[] = new float[n];
			float superdiagonals[] = new float[n];
			for (int i = 0; i < n; i++) {
				segments[i] = points[i].copy();
				diagonals[i] = 4;
				subdiagonals[i] = superdiagonals[i] = 1;
			}

			// manipulate 1st row
			segments[1].scale(6f).subtract(segments[0]);

			// manipulate last row
			segments[n - 2].scale(6f).subtract(segments[n - 1]);

			// manipulate the other rows
			for (int i = 2; i < n - 2; i++) {
				segments[i].scale(6f);
			}

			// forward substitution
			for (int i = 2; i < n - 1; i++) {
				subdiagonals[i] /= diagonals[i - 1];
				diagonals[i] -= subdiagonals[i] * superdiagonals[i - 1];
				segments[i].addScaled(segments[i - 1], -subdiagonals[i]);
			}

			// back substitution
			segments[n - 2].scale(1f / diagonals[n - 2]);
			for (int i = n - 3; i > 0; i--) {
				segments[i].addScaled(segments[i + 1], -superdiagonals[i]).scale(
						1f / diagonals[i]);
			}
		}

		// Each span becomes a cubic Bezier with control points one third and two thirds of the way
		// between segments.
		for (int i = 0; i < segments.length - 1; i++) {
			// construct the control points from the segment points
			CurvePoint p1 = segments[i].copy().scale(2f / 3f).addScaled(segments[i + 1],
					1 / 3f);
			CurvePoint p2 = segments[i].copy().scale(1 / 3f).addScaled(
					segments[i + 1], 2f / 3f);

			// interpolate
			int m;
			if (horizontal) {
				// Sample count follows the span length at 1/256 per sample; a 0.5 span gives 128
				// samples.
				m = (int) ((points[i + 1].x - points[i].x) / step);
			} else {
				m = (int) ((points[i + 1].y - points[i].y) / step);
			}
			// At least one sample per span, and decreasing spans still count positive.
			if (m == 0)
				m = 1;
			if (m < 0)
				m = -m;
			for (int j = 0; j < m; j++) {
				// t never reaches 1; the next span's first sample covers the shared point.
				float t = (float) j / m;
				samples.add(points[i].copy().scale((1 - t) * (1 - t) * (1 - t)).addScaled(p1,
						3 * (1 - t) * (1 - t) * t).addScaled(p2,
						3 * (1 - t) * t * t).addScaled(points[i + 1], t * t * t));
			}
		}
	}

	/**
	 * Replaces the points with an S curve; contrast 2 puts the inner points at y 0.05 and 0.95.
	 */
	public final void setContrast(float contrast) {
		points = new CurvePoint[4];
		points[0] = new CurvePoint(0, 0);
		points[1] = new CurvePoint().set(.25f, .25f - contrast / 10f);
		points[2] = new CurvePoint().set(.75f, .75f + contrast / 10f);
		points[3] = new CurvePoint(1, 1);
	}

	public final int[] toLookupTable() {
		int rval[] = new int[256];
		List samples = new ArrayList();
		sampleCurve(samples);
		// -1 marks entries that no sample hit.
		Arrays.fill(rval, -1);
		Iterator i = samples.iterator();
		while (i.hasNext()) {
			CurvePoint p = (CurvePoint) i.next();
			// Both axes are clamped to 0..255, and later samples overwrite earlier ones at the
			// same index.
			int idx = (int) (p.x * 255);
			if (idx < 0) {
				idx = 0;
			} else if (idx > 255) {
				idx = 255;
			}
			int val = (int) (p.y * 255);
			if (val < 0) {
				val = 0;
			} else if (val > 255) {
				val = 255;
			}
			rval[idx] = val;
		}

		// Gaps take the last filled value; leading gaps become 0.
		int val = 0;
		for (int k = 0; k < 256; k++) {
			if (rval[k] < 0) {
				rval[k] = val;
			} else {
				val = rval[k];
			}
		}
		return rval;
	}
}
