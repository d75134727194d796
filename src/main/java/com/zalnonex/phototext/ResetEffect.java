/*
 * Reset entry of the effects list: instead of filtering its input, it returns the hidden
 * "original" layer's bitmap fitted to the input's width and height.
 */
package com.zalnonex.phototext;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.ImageEffectBase;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.LayerHolder;

final class ResetEffect extends ImageEffectBase {
	final EffectsListProvider provider;
	ResetEffect(EffectsListProvider provider, String name) {
		super(name);
		this.provider = provider;
	}

	@Override
	protected final Bitmap process(Bitmap image) {
		// Relies on LayerHolder holding a stack with an ImageLayer named "original", as
		// BitmapLoadCallback builds it.
		ImageLayer originalLayer = (ImageLayer) LayerHolder.getInstance().layer
				.findLayer("original");
		return BitmapPool.getInstance().cropAndScale(originalLayer.getBitmap(),
				image.getWidth(), image.getHeight());
	}
}
