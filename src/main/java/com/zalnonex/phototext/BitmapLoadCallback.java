/*
 * Turns a loaded bitmap into the editor's starting layer stack and publishes it through the shared
 * LayerHolder singleton. The stack holds a hidden image named "original" beneath an image named
 * "main"; a null result leaves the holder unchanged.
 */
package com.zalnonex.phototext;

import android.graphics.Bitmap;

import cmn.Callback;

import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;
import com.appspot.swisscodemonkeys.image.BitmapPool;

final class BitmapLoadCallback implements Callback {
	final EditorActivity activity;
	BitmapLoadCallback(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			ImageLayer originalLayer = new ImageLayer(bitmap,
					"original");
			// Kept hidden so it never renders; ResetEffect later looks it up by the name
			// "original" to restore pixels.
			originalLayer.visible = false;
			Layer layer = new Layer(bitmap.getWidth(), bitmap.getHeight());
			layer.addLayer(originalLayer);
			// The "main" name is the one EditorPagerAdapter hands to the effects fragment as its
			// target layer.
			layer.addLayer(new ImageLayer(BitmapPool.getInstance()
					.duplicateBitmap(bitmap), "main"));
			LayerHolder.getInstance().setLayer(layer);
		}
	}
}
