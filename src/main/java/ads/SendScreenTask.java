/*
 * Sends one screen-view hit on the analytics thread, carrying the current custom dimensions.
 */
package ads;

import java.util.List;

final class SendScreenTask
	implements Runnable {
	final AnalyticsTracker tracker;

	final String screenName;

	SendScreenTask(AnalyticsTracker tracker, String screenName) {
		this.tracker = tracker;
		this.screenName = screenName;
	}

	@Override
	public final void run() {
		com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder builder = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();
		// A failure while copying dimensions is only printed, so the screen view is still sent.
		try {
			for (AnalyticsEvent event : (List<AnalyticsEvent>) tracker.events) {
				builder.setCustomDimension(event.index, event.value);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// The name is set on the tracker rather than the builder, so it stays there for later
		// hits.
		tracker.tracker.set("&cd", screenName);
		tracker.tracker.send(builder.build());
	}
}
