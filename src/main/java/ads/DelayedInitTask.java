package ads;

/** Marks the tracker as started, 30 seconds after its start task ran. */
final class DelayedInitTask implements Runnable {
	final AnalyticsTracker tracker;

	DelayedInitTask(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
		tracker.started = true;
	}
}
