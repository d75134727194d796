/*
 * Turns the Graph response for the user's albums into a tappable list that replaces the loading
 * layout. On an error it shows a toast and closes the screen. Otherwise the list starts with a
 * synthetic entry for tagged photos, followed by each album that reports at least one photo. Album
 * entries that fail to parse are logged and skipped.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cmn.Log2;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlbumsRequestCallback implements GraphRequest.Callback {
	final FacebookAlbumsActivity activity;

	AlbumsRequestCallback(FacebookAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		// A null response is handled like an error. The toast adds the SDK's user-facing message
		// only when one exists.
		if (response == null || response.getError() != null) {
			FacebookRequestError error = (response == null ? null : response.getError());
			new StringBuilder("Facebook error: ").append(error);
			Toast.makeText(activity, error != null && error.getErrorUserMessage() != null
					? "There was an error loading your photos. " + error.getErrorUserMessage()
					: "There was an error loading your photos.", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}

		ArrayAdapter adapter = new AlbumsAdapter(activity, activity);

		// This entry always comes first, and PhotosAdapter recognises this exact path and asks for
		// tagged photos.
		Album album = new Album();
		album.title = "Photos of You";
		album.graphPath = "/me/photos";
		adapter.add(album);

		try {
			JSONArray albums = new JSONObject(response.getRawResponse()).getJSONArray("data");
			for (int i = 0; i < albums.length(); i++) {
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
					// Albums with no count stay at zero and are dropped here. For example, albums
					// with counts 5 and 0 produce a list of the synthetic entry plus the 5-photo
					// album.
					if (album.photoCount > 0) {
						adapter.add(album);
					}
				} catch (JSONException e) {
					Log2.logException(e);
				}
			}
		} catch (JSONException e) {
			// If the response body itself cannot be parsed, the list still appears, holding only
			// the synthetic entry.
			Log2.logException(e);
		}

		ListView list = new ListView(activity);
		list.setDivider(null);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AlbumClickListener(activity, adapter));

		activity.setContentView(list);
	}
}
