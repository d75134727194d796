/*
 * Opens ImagePreferenceActivity from the editor's Preferences menu item.
 */
package com.zalnonex.phototext;

import android.content.Intent;
import android.view.MenuItem;

import com.zalnonex.image.ImagePreferenceActivity;

final class EditorPreferencesListener implements MenuItem.OnMenuItemClickListener {
	final EditorActivity activity;

	EditorPreferencesListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.startActivity(new Intent(activity,
				ImagePreferenceActivity.class));
		// Returning true marks the click as handled.
		return true;
	}
}
