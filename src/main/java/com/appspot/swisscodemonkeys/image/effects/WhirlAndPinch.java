package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.io.Serializable;

public class WhirlAndPinch implements Serializable { 
	/** Radius of the whirl/pinch effect, as a fraction of half the shorter side. */
	float radius = 1;
	/** Amount of pinch. */
	float pinch = -.4f;
	/** Amount of whirl, the turn in radians at the centre (52 degrees). */
	float whirl = .90757126f;
	
	/**
	 * These are overwritten by every warp call with the last source size.
	 */
	private int width;
	private int height;

	/**
	 * Writes into a new pooled bitmap of the same size and only reads src. The native call is
	 * serialized across all instances through the class lock.
	 */
	final Bitmap warp(final Bitmap src, final boolean fast) {
		BitmapPool pool = BitmapPool.getInstance();
		width = src.getWidth();
		height = src.getHeight();
		
		final Bitmap bitmap = pool.getBitmap(width, height);
		synchronized (WhirlAndPinch.class) {
			pinchNative(width, height, whirl, pinch, radius, fast, src, bitmap);
		}
		return bitmap;
	}
	
	public native void pinchNative(final int inWidth, final int inHeight, final float whirl, final float pinch, final float radius, final boolean fast, final Bitmap src, final Bitmap dst);
}
