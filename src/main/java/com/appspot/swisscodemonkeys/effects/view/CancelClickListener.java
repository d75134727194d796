/*
 * Handles the cancel button by logging a canceled event under the effect's name and closing the
 * activity.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.view.View;

import ads.Analytics;

final class CancelClickListener implements android.view.View.OnClickListener {
	final ImageEffectActivity activity;
	CancelClickListener(ImageEffectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Analytics.trackEvent("effect", activity.effect.getName(), "canceled", 1L);
		activity.finish();
	}
}
