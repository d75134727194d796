/*
 * Starts downloading a tapped photo's full-size image on the shared runner and shows the loading
 * overlay.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.view.View;
import android.widget.AdapterView;

final class PhotoClickListener implements AdapterView.OnItemClickListener {
	final FacebookPhotosActivity activity;
	final PhotosAdapter adapter;

	PhotoClickListener(final FacebookPhotosActivity activity, final PhotosAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		final Photo p = (Photo) adapter.getItem(position);
		FacebookPhotosActivity.photoCache.start(0, new PhotoDownloadTask(this, p.fullUrl));
		// updateLoadingVisibility reads the runner's running state, so it is called only after
		// start.
		activity.updateLoadingVisibility();
	}
}
