/*
 * Opens the photo grid for a tapped album and passes along the album's graph path and title. The
 * result comes back under the albums activity's request code.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class AlbumClickListener implements AdapterView.OnItemClickListener {
	final FacebookAlbumsActivity activity;
	final ArrayAdapter adapter;

	AlbumClickListener(FacebookAlbumsActivity activity, ArrayAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		final Album album = (Album) adapter.getItem(position);

		Intent intent = new Intent(activity, FacebookPhotosActivity.class);
		intent.putExtra("id", album.graphPath);
		intent.putExtra("title", album.title);
		// FacebookAlbumsActivity.onActivityResult matches this request code. It uses the result
		// either to pass a picked photo on or to close after a logout.
		activity.startActivityForResult(intent, FacebookAlbumsActivity.requestCode);
	}
}
