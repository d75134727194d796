package com.appspot.swisscodemonkeys.effects.view;

import android.app.Activity;
import android.graphics.Bitmap;

import ads.Analytics;

import cmn.TaskCallback;

import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.LayerHolder;
import com.appspot.swisscodemonkeys.image.BitmapPool;

/**
 * Finishes the effect screen once the effect task returns. A null result means the effect ran out
 * of memory.
 */
final class ApplyEffectCallback implements TaskCallback {
	final ImageEffectActivity activity;

	ApplyEffectCallback(ImageEffectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, int cancellationState) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			ImageLayer layer = activity.currentLayer();
			// Returns the layer's previous bitmap to the pool before replacing it, unless the effect
			// handed back that same bitmap. Doing this after setBitmap would free the new bitmap.
			if (layer.getBitmap() != bitmap) BitmapPool.getInstance().freeBitmap(layer.getBitmap());
			layer.setBitmap(bitmap);
			layer.tag = activity.effect.getName();
			LayerHolder.getInstance().refresh();
			activity.setResult(Activity.RESULT_OK);
			Analytics.trackEvent("effect", activity.effect.getName(), "applied", 1L);
		} else {
			// RESULT_FIRST_USER tells the caller that the effect failed.
			activity.setResult(Activity.RESULT_FIRST_USER);
			Analytics.trackEvent("effect", activity.effect.getName(), "outofmemory", 1L);
		}
		activity.finish();
	}
}
