/*
 * Logs the user out of Facebook from the options menu and closes the current screen.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.library.R;

final class LogoutMenuListener implements MenuItem.OnMenuItemClickListener {
	final FacebookBaseActivity activity;

	LogoutMenuListener(FacebookBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		LoginManager.getInstance().logOut();
		Toast.makeText(activity, R.string.facebook_logged_out, Toast.LENGTH_SHORT).show();
		// FacebookAlbumsActivity treats RESULT_FIRST_USER from the photo screen as a signal to
		// close too, so logging out there leaves both screens.
		activity.setResult(Activity.RESULT_FIRST_USER);
		activity.finish();
		// Returning true marks the click as handled.
		return true;
	}
}
