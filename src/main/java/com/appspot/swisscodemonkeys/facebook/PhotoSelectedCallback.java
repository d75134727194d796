/*
 * Handles the end of a photo download. On success it returns the cached file's Uri to the caller
 * with RESULT_OK and closes the screen. On any other result it syncs the overlay with the runner
 * and shows a loading error.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cmn.TaskCallback;

import com.library.R;

final class PhotoSelectedCallback implements TaskCallback {
	final FacebookPhotosActivity activity;

	PhotoSelectedCallback(FacebookPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, int cancellationState) {
		if (Boolean.TRUE.equals(result)) {
			// done downloading
			Intent intent = new Intent();
			intent.setData(Uri.fromFile(activity.cacheFile));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.updateLoadingVisibility();
			Toast.makeText(activity, R.string.loading_error, Toast.LENGTH_SHORT).show();
		}
	}
}
