package ads;

import cmn.ChangeListeners;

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
		// readyRunnable reloads the custom dimensions whenever ChangeListeners fires.
		ChangeListeners.add(analytics.readyRunnable);
		com.google.android.gms.analytics.e googleAnalytics = com.google.android.gms.analytics.e.a(analytics.context);
		googleAnalytics.d.c().b();
		analytics.tracker = googleAnalytics.a(analytics.analyticsId);
		analytics.tracker.a = true;
		// A follow-up task runs on the same thread 30 seconds later.
		analytics.handler.postDelayed(new DelayedInitTask(analytics), 30000L);
	}
}
