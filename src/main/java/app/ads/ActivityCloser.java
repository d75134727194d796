/*
 * Closes the held activity when the ad callback reports it has finished, so the screen ends
 * together with the ad.
 */
package app.ads;

import android.app.Activity;

public final class ActivityCloser implements com.zalnonex.ads.AdCallback {
    final Activity activity;

    public ActivityCloser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.finish();
    }
}
