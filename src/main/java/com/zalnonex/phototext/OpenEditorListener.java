/*
 * Starts EditorActivity with the picked image URI as the intent data, which the editor loads in
 * its onCreate.
 */
package com.zalnonex.phototext;

import android.content.Intent;
import android.net.Uri;

import com.appspot.swisscodemonkeys.picker.PickedImageListener;

final class OpenEditorListener implements PickedImageListener {
	final HomeActivity activity;
	OpenEditorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImagePicked(Uri imageUri) {
		Intent intent = new Intent(activity, EditorActivity.class);
		intent.setData(imageUri);
		activity.startActivity(intent);
	}
}
