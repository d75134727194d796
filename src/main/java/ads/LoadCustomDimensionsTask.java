package ads;

import android.os.Looper;

/** Reloads the custom dimensions on the tracker's thread when the remote settings change. */
final class LoadCustomDimensionsTask implements Runnable {
	final AnalyticsTracker tracker;

	LoadCustomDimensionsTask(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
		if (Looper.myLooper() == tracker.handler.getLooper()) {
			tracker.loadCustomDimensions();
		} else {
			tracker.handler.post(this);
		}
	}
}
