/*
 * Saves the foreground/background switch state to default shared preferences under
 * layerSwitchChecked, which onCreate reads back. It then refreshes the preview, which switches to
 * the newly selected layer.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class LayerSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final ImageEffectActivity activity;

	LayerSwitchListener(ImageEffectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		prefs.edit().putBoolean("layerSwitchChecked", isChecked).apply();
		activity.refreshPreview();
	}
}
