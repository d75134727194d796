/*
 * Finishes AnalyticsTracker setup on the tracker's handler thread, where the constructor posts it
 * first. It fills the custom dimensions, creates the Google Analytics tracker for the configured
 * id and schedules DelayedInitTask 30 seconds later. Event and screen tasks queue behind it on
 * that thread, so they find tracker.tracker already set.
 */
package ads;

import cmn.ChangeNotifier;

final class AnalyticsStartTask
	implements Runnable {
	final AnalyticsTracker tracker;

	AnalyticsStartTask(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
		tracker.loadCustomDimensions();
		// readyRunnable reloads the custom dimensions whenever ChangeNotifier fires.
		ChangeNotifier.register(tracker.readyRunnable);
		com.google.android.gms.analytics.GoogleAnalytics googleAnalytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(tracker.context);
		tracker.tracker = googleAnalytics.newTracker(tracker.analyticsId);
		tracker.tracker.enableAdvertisingIdCollection(true);
		tracker.handler.postDelayed(new DelayedInitTask(tracker), 30000L);
	}
}
