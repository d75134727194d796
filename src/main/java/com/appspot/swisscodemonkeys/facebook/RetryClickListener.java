/*
 * Retry button on the error view; it asks the adapter to load the next page again.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final PhotosAdapter adapter;

	RetryClickListener(PhotosAdapter photosAdapter) {
		adapter = photosAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMore();
	}
}
