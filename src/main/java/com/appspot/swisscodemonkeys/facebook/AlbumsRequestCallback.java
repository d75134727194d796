package com.appspot.swisscodemonkeys.facebook;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cmn.Log2;

import com.facebook.al;
import com.facebook.av;
import com.facebook.v;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the album list from the albums response, with a fixed "Photos of You" entry always first.
 */
final class AlbumsRequestCallback implements al {
	final FacebookAlbumsActivity activity;

	AlbumsRequestCallback(FacebookAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(av response) {
		// A missing response or an error shows a toast and closes the screen, using the error text
		// when there is one.
		if (response == null || response.b != null) {
			v error = (response == null ? null : response.b);
			new StringBuilder("Facebook error: ").append(error);
			Toast.makeText(activity, error != null && error.f != null
					? "There was an error loading your photos. " + error.f
					: "There was an error loading your photos.", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}

		ArrayAdapter adapter = new AlbumsAdapter(activity, activity);

		// The tagged-photos entry is added regardless of count.
		Album album = new Album();
		album.title = "Photos of You";
		album.graphPath = "/me/photos";
		adapter.add(album);

		try {
			// If "data" cannot be parsed, the list still appears with only the tagged-photos
			// entry.
			JSONArray albums = new JSONObject(response.c).getJSONArray("data");
			for (int i = 0; i < albums.length(); i++) {
				// A malformed album is logged and skipped, and the remaining albums still load.
				try {
					JSONObject a = albums.getJSONObject(i);
					album = new Album();
					album.title = a.getString("name");
					album.graphPath = "/" + a.getString("id") + "/photos";
					album.photoCount = a.has("count") ? a.getInt("count") : 0;
					if (a.has("cover_photo")) {
						JSONObject coverPhoto = a.getJSONObject("cover_photo");
						if (coverPhoto.has("picture")) {
							album.coverPictureUrl = coverPhoto.getString("picture");
						}
					}
					// Albums with no count or zero photos are left out.
					if (album.photoCount > 0) {
						adapter.add(album);
					}
				} catch (JSONException e) {
					Log2.logException(e);
				}
			}
		} catch (JSONException e) {
			Log2.logException(e);
		}

		ListView list = new ListView(activity);
		list.setDivider(null);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AlbumClickListener(activity, adapter));

		activity.setContentView(list);
	}
}
