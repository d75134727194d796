/*
 * Drives the start screen. Buttons hand an ImagePicker the camera, gallery, Facebook, more-apps
 * and last-image actions. A picked image's URI is stored as the last image and then passed to
 * OpenEditorListener, which opens the editor. onResume reloads the stored last image into the
 * thumbnail views. A back press first lets a due feedback prompt run; otherwise it shows the exit
 * interstitial created in onCreate before closing.
 */
package com.zalnonex.phototext;

import app.ads.ActivityCloser;
import app.ads.FeedbackManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import cmn.BaseActivity;
import cmn.Log2;

import com.zalnonex.ads.AdPlacement;
import com.zalnonex.ads.InterstitialAd2;
import com.zalnonex.ads.Interstitials;
import com.appspot.swisscodemonkeys.image.CameraIntents;
import com.appspot.swisscodemonkeys.image.ImageLoader;
import com.appspot.swisscodemonkeys.picker.CameraClickListener;
import com.appspot.swisscodemonkeys.picker.FacebookClickListener;
import com.appspot.swisscodemonkeys.picker.GalleryClickListener;
import com.appspot.swisscodemonkeys.picker.ImagePicker;
import com.appspot.swisscodemonkeys.picker.LastImageClickListener;
import com.appspot.swisscodemonkeys.picker.LastImageStore;
import com.appspot.swisscodemonkeys.picker.MoreAppsClickListener;
import com.appspot.swisscodemonkeys.picker.proto.LastImage;

/**
 * Start page of the app: Picks the input image.
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Created in onCreate; onActivityResult and onResume use it without a null check.
	 */
	private ImagePicker picker;
	private InterstitialAd2 interstitial;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled picks are ignored.
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			// For the camera the URI comes from CameraIntents.getTempPhotoUri rather than from
			// data; gallery and Facebook results read it from data.
			if (requestCode == ImagePicker.CAMERA_REQUEST_CODE) {
				uri = CameraIntents.getTempPhotoUri(picker.activity);
			}
			if (requestCode == ImagePicker.GALLERY_REQUEST_CODE || requestCode == ImagePicker.FACEBOOK_REQUEST_CODE) {
				uri = data.getData();
			}
			// Any other request code leaves uri null, so nothing is stored or opened.
			if (uri != null) {
				LastImageStore store = picker.lastImageStore;
				// An http or https URI trips Log2.fail and is not stored, but the picked-image
				// listener is still called below.
				if (uri != null && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
					Log2.fail("Remote images should be stored locally before setting as last image");
				} else if (uri == null) {
					store.save(LastImage.getDefaultInstance());
				} else {
					store.save(LastImage.newBuilder()
							.setUri(uri.toString()).build());
				}
				picker.listener.onImagePicked(uri);
			}
		}
	}

	@Override
	public void onBackPressed() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When feedback is due, the interstitial is skipped; if the prompt does not show, the
		// activity finishes directly.
		if (FeedbackManager.shouldShowFeedback(prefs)) {
			if (!FeedbackManager.showFeedbackIfDue(this, prefs)) {
				finish();
			}
			return;
		}

		InterstitialAd2 ad = interstitial;
		if (ad != null) {
			// These checks expect the ad created in onCreate: the EXIT placement, with retries
			// off.
			Log2.check(ad.location == AdPlacement.EXIT, "Always use an EXIT interstitial when leaving the app");
			Log2.check(!ad.retryEnabled, "Don't use a reloading interstitial when leaving the app");
		}
		// The ad may be null here; ActivityCloser is the close listener passed along with it.
		Interstitials.showWithCloseListener(this, ad, new ActivityCloser(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		enableDefaultTransitions = false;
		setContentView(R.layout.activity_home);
		View lastImageBox = findViewById(R.id.lastImageBox);
		View lastImageLabel = findViewById(R.id.lastImageLabel);
		ImageView lastImageView = (ImageView) findViewById(R.id.lastImageView);

		// LastImageCallback fills the thumbnail views, and OpenEditorListener opens the editor
		// once an image is picked.
		picker = ImagePicker.create(this, new LastImageCallback(this, lastImageView, lastImageBox, lastImageLabel), new OpenEditorListener(this));
		findViewById(R.id.cameraButton).setOnClickListener(new CameraClickListener(picker));
		findViewById(R.id.galleryButton).setOnClickListener(new GalleryClickListener(picker));
		findViewById(R.id.facebookButton).setOnClickListener(new FacebookClickListener(picker));
		findViewById(R.id.freeAppsButton).setOnClickListener(new MoreAppsClickListener(picker));
		lastImageBox.setOnClickListener(new LastImageClickListener(picker));
		interstitial = Interstitials.create(this, AdPlacement.EXIT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Add a "Preferences" option to the menu.
		menu.add(R.string.preferences).setOnMenuItemClickListener(new HomePreferencesListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LastImageStore store = picker.lastImageStore;
		LastImage lastImage = store.load();
		if (lastImage != null && !TextUtils.isEmpty(lastImage.uri)) {
			// Loads asynchronously with 128 as the size argument and delivers the result through
			// the store's callback; a missing or empty URI reports null at once through the same
			// callback.
			ImageLoader.loadBitmapAsync(store.activity, Uri.parse(lastImage.uri), 128, store.callback);
		} else {
			store.callback.onResult(null);
		}
	}
}
