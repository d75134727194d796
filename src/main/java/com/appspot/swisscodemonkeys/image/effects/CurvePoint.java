package com.appspot.swisscodemonkeys.image.effects;

/**
 * A point of a tone curve, also used as a 2-D vector while CurveSpline solves for the spline.
 * The changing methods work in place and return this, so they chain.
 */
final class CurvePoint {
	float x;
	float y;

	CurvePoint() {
	}

	CurvePoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	CurvePoint copy() {
		return new CurvePoint(x, y);
	}

	CurvePoint set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	CurvePoint scale(float factor) {
		x *= factor;
		y *= factor;
		return this;
	}

	CurvePoint subtract(CurvePoint other) {
		x -= other.x;
		y -= other.y;
		return this;
	}

	CurvePoint addScaled(CurvePoint other, float factor) {
		x += other.x * factor;
		y += other.y * factor;
		return this;
	}
}
