/*
 * Receives the outcome of the login started by FacebookBaseActivity and either loads the screen's
 * content or closes it.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Only onSuccess loads content. onCancel and onError close the screen.
 */
final class LoginCallback implements FacebookCallback<LoginResult> {
	final FacebookBaseActivity activity;

	LoginCallback(FacebookBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult result) {
		activity.loadContent();

	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onError(FacebookException error) {
		// Clears any session, so the next visit starts a fresh login.
		LoginManager.getInstance().logOut();
		String message = error.getLocalizedMessage();
		// Uses a generic message when the exception has none.
		if (message == null) {
			message = "Error while logging into Facebook. Please try again later.";
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
