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

import com.facebook.c.cc;
import com.facebook.c.q;
import com.facebook.d.an;
import com.facebook.d.ao;
import com.facebook.s;
import com.facebook.z;
import com.library.R;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Runs loadContent at once when the access token is current. Otherwise it asks for user_photos and
 * runs loadContent only from LoginCallback.
 */
public abstract class FacebookBaseActivity extends BaseActivity {

	private static final int loginRequestCode = RequestCodes.nextRequestCodeOffset();
	private com.facebook.m callbackManager;
	private static final List PERMISSIONS = Collections.singletonList("user_photos");

	/**
	 * Must be called at least once before any instance of any of the
	 * derived classes is created.
	 */
	public static void initFacebookSdk(Context context) {
		// Below API level 15 nothing is initialized here.
		if (Build.VERSION.SDK_INT >= 15 && !z.a()) {
			z.a(context.getApplicationContext(), loginRequestCode);
		}
	}

	protected abstract void loadContent();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// callbackManager is set only when a login was started, so results are forwarded only in
		// that case.
		if (callbackManager != null) {
			callbackManager.a(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		autoTrackEnabled = false;
		Analytics.onActivityStart(this);
		Log2.check(z.a(), "Call FacebookBaseActivity.init() before starting a Facebook Activity");
		initFacebookSdk(this);

		com.facebook.a_2 accessToken = com.facebook.a_2.a();
		// A missing or expired token starts a login instead of loading content.
		if (accessToken == null || new Date().after(accessToken.a)) {

			callbackManager = new q();
			an loginManager = an.a();
			com.facebook.m manager = callbackManager;
			LoginCallback callback = new LoginCallback(this);
			if (!(manager instanceof q)) {
				throw new s("Unexpected CallbackManager, please use the provided Factory.");
			}
			// Register the login callback under the login request code.
			q managerImpl = (q) manager;
			int requestCode = com.facebook.c.s.Login.a();
			ao loginCallback = new ao(loginManager, callback);
			cc.a(loginCallback, "callback");
			managerImpl.a.put(requestCode, loginCallback);
			an.a().a(this, PERMISSIONS);
		} else {
			loadContent();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Every Facebook screen gets a logout menu item.
		MenuItem logout = menu.add(R.string.logout);
		logout.setOnMenuItemClickListener(new LogoutMenuListener(this));

		return super.onCreateOptionsMenu(menu);
	}
}
