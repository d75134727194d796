package com.appspot.swisscodemonkeys.facebook;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.facebook.d.an;
import com.library.R;

final class LogoutMenuListener implements MenuItem.OnMenuItemClickListener {
	final FacebookBaseActivity activity;

	LogoutMenuListener(FacebookBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		an.a();
		an.b();
		Toast.makeText(activity, R.string.facebook_logged_out, Toast.LENGTH_SHORT).show();
		// RESULT_FIRST_USER makes a FacebookAlbumsActivity that started this screen finish as
		// well.
		activity.setResult(Activity.RESULT_FIRST_USER);
		activity.finish();
		return true;
	}
}
