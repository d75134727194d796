/*
 * Sharpens by Gaussian-blurring a copy of the source pixels through a MotionBlur helper, then
 * letting native sharpenNative combine the original and blurred pixels using amount and threshold;
 * the result goes into a new pooled bitmap, and src is left as it was.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.io.Serializable;

public class Sharpener implements Serializable {
	private static final String TAG = Sharpener.class.getSimpleName();

	/**
	 * A MotionBlur with zero radius, spin and zoom, used here only for its gaussianConvolve.
	 */
	private MotionBlur blur = new MotionBlur(0, 0, 0);
	
	public Sharpener() {}

	public final Bitmap sharpen(final Bitmap src, final float radius, final float amount, final float threshold) {
		BitmapPool pool = BitmapPool.getInstance();

		int width = src.getWidth();
		int height = src.getHeight();
		int[] inPixels = pool.getIntArray(width * height);
		int[] outPixels = pool.getIntArray(width * height);
		// The source goes into outPixels because gaussianConvolve's second pass writes back into
		// the array passed as its input.
		src.getPixels(outPixels, 0, width, 0, 0, width, height);

		// outPixels will hold the blurred image.
		final int[] kernel = MotionBlur.createGaussianKernel(radius);
		blur.gaussianConvolve(width, height, outPixels, inPixels, kernel);

		// inPixels gets the original image again and receives the sharpened result.
		src.getPixels(inPixels, 0, width, 0, 0, width, height);
		
		sharpenNative(amount, threshold, inPixels, outPixels, inPixels.length);
		
		pool.freeIntArray(outPixels);
		

		final Bitmap bitmap = pool.getBitmap(width, height);
		bitmap.setPixels(inPixels, 0, width, 0, 0, width, height);
		pool.freeIntArray(inPixels);

		return bitmap;
	}
	

	public native void sharpenNative(final float amount, final float threshold, final int[] inPixels, final int[] outPixels, final int length);
}
