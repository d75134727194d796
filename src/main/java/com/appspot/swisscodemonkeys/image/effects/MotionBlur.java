/*
 * Blur routines on Bitmaps drawn from BitmapPool: a combined directional, spin and zoom blur built
 * from repeated half-alpha shader draws, and a separable Gaussian blur whose per-axis convolution
 * runs in native gaussNative. createGaussianKernel builds the fixed-point one-dimensional kernel
 * that gaussianBlur and Sharpener pass to gaussianConvolve.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.io.Serializable;

public class MotionBlur implements Serializable {
	/** X position of the center of the blur as fraction of the image width. */
	float originX = .5f;
	/** Y position of the center of the blur as fraction of the image height. */
	float originY = .5f;

	/** Radius of the blur. */
	float radius;
	/** Angle in radians of the blur. */
	float angle;
	/** Amount of spinning to apply. */
	float spin;

	/** Amount of zooming to apply. */
	private float zoom;

	public MotionBlur(final float radius, final float spin, final float zoom) {
		this.radius = radius;
		angle = 0;
		this.spin = spin;
		this.zoom = zoom;
	}

	/**
	 * Builds 2*ceil(radius)+1 taps with sigma = radius/3, zeroes taps beyond radius, normalizes,
	 * then converts to fixed point; e.g. radius 1.5 gives five taps, and the two outer ones are
	 * zero because 4 > 2.25.
	 */
	public static int[] createGaussianKernel(final float radius) {
		int width = (int)Math.ceil(radius);
		final int dimension = 2 * width + 1;
		final float[] matrix = new float[dimension];

		final float sigma = radius / 3;
		final float sigma22 = 2 * sigma * sigma;
		final float sigmaPi2 = (float)(2 * Math.PI * sigma);
		final float sqrtSigmaPi2 = (float)Math.sqrt(sigmaPi2);
		final float radius2 = radius * radius;
		float total = 0;
		int index = 0;
		for (int row = -width; row <= width; row++) {
			final float distance = row * row;
			if (distance > radius2)
				matrix[index] = 0;
			else
				matrix[index] = (float)Math.exp(-distance / sigma22) / sqrtSigmaPi2;
			total += matrix[index];
			index++;
		}
		// Dividing by total makes the taps sum to 1, so the square-root factor above cancels and
		// only the ratios between taps matter.
		for (int i = 0; i < dimension; i++)
			matrix[i] /= total;

		// Convert to fixed-point for faster processing.
		final int[] intMatrix = BitmapPool.getInstance().getIntArray(dimension);
		for (int i = 0; i < matrix.length; i++)
			intMatrix[i] = (int)(matrix[i] * 65536);

		return intMatrix;
	}

	/**
	 * Returns a new pooled bitmap; the input goes back to the pool when recycleInput is true, and
	 * an immutable input is first copied, with that copy being what is freed.
	 */
	public final Bitmap motionBlur(final Bitmap bitmap, boolean recycleInput) {
		final BitmapPool pool = BitmapPool.getInstance();
		Bitmap src = bitmap;
		Bitmap dst;

		if (!src.isMutable()) {
			src = pool.duplicateBitmap(src);
			recycleInput = true;
		}

		final int width = src.getWidth();
		final int height = src.getHeight();

		final float cx = width * originX;
		final float cy = height * originY;
		// Distance from the blur center to the corner at (0,0), used to turn spin and zoom into
		// pixels; e.g. 200x100 with the default center gives about 111.8.
		final float radius = (float)Math.sqrt(cx * cx + cy * cy);

		final float tx = (float)(this.radius * Math.cos(angle));
		final float ty = (float)(this.radius * -Math.sin(angle));

		// Number of doubling passes needed to cover the largest displacement.
		final float maxRadius = this.radius + Math.abs(spin * radius) + radius * zoom;
		// Counts the doublings of i from 1 until it reaches (int)maxRadius: maxRadius 10 steps
		// through 1, 2, 4, 8, 16 for 4 passes, and anything below 2 gives 0 passes.
		int numPasses = 0;
		int i = 1;
		while (i < (int)maxRadius) {
			numPasses++;
			i *= 2;
		}

		// Per-pass steps start at 1/maxRadius of the total shift, zoom and spin and double each
		// pass, e.g. for maxRadius 10 the four passes sum to 15/10.
		float dx = tx / maxRadius;
		float dy = ty / maxRadius;
		float dz = zoom / maxRadius;
		float ds = spin / maxRadius;

		if (numPasses == 0) {
			dst = pool.duplicateBitmap(src);
			if (recycleInput) {
				pool.freeBitmap(src);
			}
			src = dst;
		} else {
			// Create the accumulation buffer.
			dst = pool.getBitmap(width, height);

			final Matrix passMatrix = new Matrix();
			final Paint paint = new Paint();
			paint.setFilterBitmap(true);
			paint.setDither(false);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);

			// Each pass copies src into dst at full alpha, then draws src again through the pass
			// transform at alpha 128 over it, averaging the image with a moved copy; the swap
			// makes the next pass blur this result.
			for (i = 0; i < numPasses; i++) {
				paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
				paint.setAlpha(255);
				final Canvas dstCanvas = pool.getCanvas(dst);
				dstCanvas.drawRect(0, 0, width, height, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				paint.setAlpha(128);
				passMatrix.setTranslate(-cx + dx, -cy + dy);
				passMatrix.postScale(1 + dz, 1 + dz);
				if (spin != 0)
					passMatrix.postRotate(ds);
				passMatrix.postTranslate(cx, cy);
				paint.getShader().setLocalMatrix(passMatrix);
				dstCanvas.drawRect(0, 0, width, height, paint);

				// Past the first pass the original input is no longer read, so it is freed if
				// owned and replaced by a fresh pooled buffer for the ping-pong.
				if (i == 0) {
					if (recycleInput)
						pool.freeBitmap(src);
					src = pool.getBitmap(width, height);
				}
				final Bitmap tmp = src;
				src = dst;
				dst = tmp;
				dx *= 2;
				dy *= 2;
				dz *= 2;
				ds *= 2;
			}
			pool.freeBitmap(dst);
		}
		return src;
	}

	public final Bitmap gaussianBlur(final Bitmap src, final float radius) {
		BitmapPool pool = BitmapPool.getInstance();

		int width = src.getWidth();
		int height = src.getHeight();
		int[] inPixels = pool.getIntArray(width * height);
		src.getPixels(inPixels, 0, width, 0, 0, width, height);

		int[] outPixels = pool.getIntArray(width * height);

		final int[] kernel = createGaussianKernel(radius);
		gaussianConvolve(width, height, inPixels, outPixels, kernel);

		// The second convolution pass leaves the result in inPixels.
		Bitmap bitmap = pool.getBitmap(width, height);
		bitmap.setPixels(inPixels, 0, width, 0, 0, width, height);
		pool.freeIntArray(inPixels);
		pool.freeIntArray(outPixels);

		return bitmap;
	}

	/**
	 * The second call swaps width and height and the roles of the two arrays, so both must hold
	 * width*height ints and outPixels ends up holding only the intermediate pass.
	 */
	public final void gaussianConvolve(final int width, final int height, final int inPixels[], final int outPixels[], final int[] kernel) {
		gaussNative(width, height, inPixels, outPixels, kernel);
		gaussNative(height, width, outPixels, inPixels, kernel);
	}
	
	public native void gaussNative(final int width, final int height, final int inPixels[], final int outPixels[], final int[] kernel);
}
