package chooser;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import ads.Analytics;

/** The share experiment that offers the system chooser instead of ShareActivity. */
public final class ShareExperiment {
    private ShareExperiment() {
    }

    /** Told by the system chooser which app the user shared with. */
    public static final class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            Analytics.trackEvent("share_experiment", "share_done_native",
                    chosen == null ? "" : chosen.getPackageName(), 1L);
        }
    }
}
