/*
 * Applies the activity's current effect at full strength to one bitmap. When memory runs out it
 * returns null instead of throwing.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

final class EffectBitmapTask implements Callable {
	final ImageEffectActivity activity;
	final Bitmap bitmap;

	EffectBitmapTask(ImageEffectActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public Object call() {
		try {
			activity.effect.setStrength(1.0f);
			return activity.effect.apply(bitmap);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
