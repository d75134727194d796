/*
 * Finishes an image load: onResult casts the result to Bitmap, dismisses the progress dialog, and
 * forwards the bitmap to the wrapped callback.
 */
package com.appspot.swisscodemonkeys.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import cmn.Callback;
import cmn.Dialogs;

final class BitmapLoadCallback implements Callback {
	final ProgressDialog dialog;
	final Callback callback;
	final Activity activity;
	
	BitmapLoadCallback(final ProgressDialog dialog, final Callback callback, final Activity activity) {
		this.dialog = dialog;
		this.callback = callback;
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final Object result) {
		final Bitmap bitmap = (Bitmap)result;
		Dialogs.dismiss(dialog);
		if (bitmap != null) {
			callback.onResult(bitmap);
		} else {
			// A failed load still reaches the caller as null, and the short error toast is shown
			// only after that callback returns.
			callback.onResult(null);
			Toast.makeText(activity, "Error loading image", Toast.LENGTH_SHORT).show();
		}
	}
}
