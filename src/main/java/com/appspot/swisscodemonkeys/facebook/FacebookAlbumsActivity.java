/*
 * Album picker. Once logged in, it requests the user's albums with their names, counts and cover
 * pictures. AlbumsRequestCallback turns the response into the list. It also relays the outcome of
 * the photo grid it starts.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.Intent;
import android.os.Bundle;

import cmn.RequestCodes;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.library.R;

public class FacebookAlbumsActivity extends FacebookBaseActivity {
	private static final String TAG = FacebookAlbumsActivity.class.getSimpleName();
	static final int requestCode = RequestCodes.next();

	@Override
	protected final void loadContent() {
		// This loading layout stays on screen until the callback replaces the content view with
		// the list.
		setContentView(R.layout.scm_fb_loading);

		Bundle params = new Bundle();
		params.putString("fields", "id,name,count,cover_photo{id,link,picture},type");
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/me/albums", new AlbumsRequestCallback(this));
		request.setParameters(params);
		request.setVersion("v2.4");
		request.executeAsync();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FacebookAlbumsActivity.requestCode) {
			// A picked photo's data is passed back to this activity's own caller. A logout on the
			// photo screen closes this screen as well. Any other result, such as backing out,
			// keeps the album list open.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			} else if (resultCode == RESULT_FIRST_USER) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.facebook_albums);
	}
}
