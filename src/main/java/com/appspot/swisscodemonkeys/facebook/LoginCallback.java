package com.appspot.swisscodemonkeys.facebook;

import android.widget.Toast;

import com.facebook.d.an;
import com.facebook.q;
import com.facebook.s;

/**
 * Only b loads content. Both a methods close the screen.
 */
final class LoginCallback implements q {
	final FacebookBaseActivity activity;

	LoginCallback(FacebookBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b() {
		activity.loadContent();

	}

	@Override
	public void a() {
		activity.finish();
	}

	@Override
	public void a(s error) {
		an.a();
		an.b();
		String message = error.getLocalizedMessage();
		// Falls back to a generic message when the error has none.
		if (message == null) {
			message = "Error while logging into Facebook. Please try again later.";
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
