/*
 * Handles the apply button by starting an effect run on the shared session, then refreshing the
 * preview so it shows the loading state. The input is sourceLayer's bitmap when set, otherwise the
 * current layer's.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.graphics.Bitmap;
import android.view.View;

final class ApplyClickListener implements android.view.View.OnClickListener {
	final ImageEffectActivity activity;

	ApplyClickListener(ImageEffectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Clicks while the shared session is already running are ignored.
		if (!ImageEffectActivity.effectSession.isRunning()) {
			Bitmap sourceLayer = activity.sourceLayer == null ?
					activity.currentLayer().getBitmap() :
						activity.sourceLayer.getBitmap();
					ImageEffectActivity.effectSession.start(0, new EffectBitmapTask(activity, sourceLayer));
					activity.refreshPreview();
		}
	}
}
