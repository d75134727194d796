/*
 * Parses one page of photos from a Graph response into the given Page and sets up the next
 * request. Any error response, or any missing field, is rethrown as a RuntimeException, so one bad
 * photo entry fails the whole page.
 */
package com.appspot.swisscodemonkeys.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scm.paging.Page;

final class PhotosRequestCallback implements GraphRequest.Callback {
	final PhotosAdapter adapter;
	final Page page;

	PhotosRequestCallback(PhotosAdapter owner, Page result) {
		adapter = owner;
		page = result;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		// Errors surface as a RuntimeException, with the error's message appended when present.
		if (response == null || response.getError() != null) {
			FacebookRequestError error = (response == null ? null : response.getError());
			String message = "Error while loading."
					+ (error == null ? "" : (" " + error.getErrorMessage()));
			new StringBuilder("Facebook error: ").append(error);
			throw new RuntimeException(message);
		}

		try {
			JSONObject jsonObject = response.getJSONObject();
			JSONArray data = jsonObject.getJSONArray("data");

			for (int i = 0; i < data.length(); i++) {
				JSONObject photoInfo = data.getJSONObject(i);
				Photo photo = new Photo();
				photo.thumbnailUrl = photoInfo.getString("picture");
				JSONArray images = photoInfo.getJSONArray("images");
				// Uses the first entry in images as the full-size source.
				JSONObject image = images.getJSONObject(0);
				photo.fullUrl = image.getString("source");
				page.items.add(photo);
			}
			JSONObject paging = jsonObject.optJSONObject("paging");
			// A missing paging object or a missing "next" link ends the listing. For example, a
			// last page of 10 photos that has only a "previous" link sets finished.
			page.finished = paging == null || !paging.has("next");
			if (!page.finished) {
				JSONObject cursors = paging.getJSONObject("cursors");
				String after = cursors.getString("after");
				// Stored in the adapter's shared parameters so that the next loadPage call
				// continues after this page.
				adapter.requestParams.putString("after", after);
			}
		} catch (JSONException e) {
			throw new RuntimeException("Error while parsing ", e);
		}
	}
}
