/*
 * Ties overlay display to an activity's lifecycle. On activation it shows any pending overlay and
 * registers for changes. Each change posts a refresh runnable onto the UI thread until
 * deactivation unregisters it.
 */
package app.ads;

import android.app.Activity;

final class OverlayRefresher extends cmn.ActivityListener implements Runnable {
    Activity activity;

    public OverlayRefresher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivated() {
        OverlayManager.showOverlay(activity);
        cmn.ChangeNotifier.register(this);
    }

    @Override
    public final void onDeactivated() {
        cmn.ChangeNotifier.unregister(this);
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new OverlayRefreshRunnable(this));
    }
}
