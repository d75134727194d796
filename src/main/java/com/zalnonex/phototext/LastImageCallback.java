/*
 * Shows the last picked image on the home screen, or hides its box and label when the result is
 * null.
 */
package com.zalnonex.phototext;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cmn.Callback;

final class LastImageCallback implements Callback {
	final HomeActivity activity;
	final ImageView imageView;
	final View lastImageBox;
	final View lastImageLabel;

	LastImageCallback(HomeActivity activity, ImageView lastImageView,
			View lastImageBox, View lastImageLabel) {
		this.activity = activity;
		imageView = lastImageView;
		this.lastImageBox = lastImageBox;
		this.lastImageLabel = lastImageLabel;
	}

	@Override
	public final void onResult(Object result) {
		Bitmap bitmap = (Bitmap) result;
		imageView.setImageBitmap(bitmap);
		// INVISIBLE rather than GONE keeps the box's space in the layout, so nearby views do not
		// shift.
		int visibility = bitmap == null ? View.INVISIBLE : View.VISIBLE;
		lastImageBox.setVisibility(visibility);
		lastImageLabel.setVisibility(visibility);
	}
}
