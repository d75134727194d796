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
		AnalyticsTracker analytics = this.tracker;
		analytics.loadCustomDimensions();
		// readyRunnable reloads the custom dimensions whenever ChangeNotifier fires.
		ChangeNotifier.register(analytics.readyRunnable);
		com.google.android.gms.analytics.GoogleAnalytics googleAnalytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(analytics.context);
		analytics.tracker = googleAnalytics.newTracker(analytics.analyticsId);
		analytics.tracker.enableAdvertisingIdCollection(true);
		// A follow-up task runs on the same thread 30 seconds later.
		analytics.handler.postDelayed(new DelayedInitTask(analytics), 30000L);
	}
}
