/*
 * Rebuilds the activity's preview when the image view changes size, because refreshPreview waits
 * for a non-zero width and height.
 */
package com.appspot.swisscodemonkeys.effects.view;

import cmn.OnSizeChangedListener;

final class ImageSizeListener implements OnSizeChangedListener {
	final ImageEffectActivity activity;

	ImageSizeListener(ImageEffectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSizeChanged() {
		activity.refreshPreview();
	}
}
