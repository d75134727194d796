/*
 * Base class for the Facebook screens. On creation it sets up the SDK if needed. It then either
 * starts a read-permission login or, when a token exists and has not expired, goes straight to the
 * subclass's loadContent. Login results arrive through onActivityResult, which forwards them to
 * the CallbackManager so that LoginCallback can load content or close the screen. Every screen
 * gets a logout menu item.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import ads.Analytics;

import cmn.BaseActivity;
import cmn.Log2;
import cmn.RequestCodes;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.library.R;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class FacebookBaseActivity extends BaseActivity {

	/**
	 * Request code offset handed to the SDK when it is initialized.
	 */
	private static final int loginRequestCode = RequestCodes.nextRequestCodeOffset();
	/**
	 * Set only when a login was started; otherwise it stays null, which onActivityResult checks
	 * before forwarding.
	 */
	private CallbackManager callbackManager;
	private static final List PERMISSIONS = Collections.singletonList("user_photos");

	/**
	 * Must be called at least once before any instance of any of the
	 * derived classes is created.
	 */
	public static void initFacebookSdk(Context context) {
		// Below this API level the SDK is never initialized. The isInitialized check makes
		// repeated calls do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && !FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(context.getApplicationContext(), loginRequestCode);
		}
	}

	protected abstract void loadContent();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableDefaultTransitions = false;
		Analytics.onActivityStart(this);
		Log2.check(FacebookSdk.isInitialized(), "Call FacebookBaseActivity.initFacebookSdk() before starting a Facebook Activity");
		initFacebookSdk(this);

		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// An expired token is treated like a missing one and starts a fresh login.
		if (accessToken == null || new Date().after(accessToken.getExpires())) {

			callbackManager = CallbackManager.Factory.create();
			// Register the login callback under the login request code.
			LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));
			LoginManager.getInstance().logInWithReadPermissions(this, PERMISSIONS);
		} else {
			loadContent();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem logout = menu.add(R.string.logout);
		logout.setOnMenuItemClickListener(new LogoutMenuListener(this));

		return super.onCreateOptionsMenu(menu);
	}
}
