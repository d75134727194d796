/*
 * Registered as a MarketReferrer listener by AnalyticsTracker; it sends the referrer as a
 * market_ref event valued in milliseconds since the tracker was built, e.g. 1500 after 1.5 s.
 */
package ads;

import android.os.SystemClock;

import cmn.MarketReferrer;

final class MarketRefTask
	implements Runnable {
	final AnalyticsTracker tracker;

	MarketRefTask(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
		String marketRef = MarketReferrer.get(tracker.context);
		tracker.sendEvent("market_ref", "received", marketRef, SystemClock.elapsedRealtime() - tracker.startTime);
	}
}
