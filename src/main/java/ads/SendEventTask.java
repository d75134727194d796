/*
 * Sends one event hit on the analytics thread: buildParams supplies the custom dimensions and run
 * adds category, action, label and value, using tracker.tracker set by AnalyticsStartTask.
 */
package ads;

final class SendEventTask
	implements Runnable {
	final String category;

	final String action;

	final String label;

	final long value;

	final AnalyticsTracker tracker;

	SendEventTask(AnalyticsTracker tracker, String category, String action, String label, long value) {
		this.tracker = tracker;
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}

	@Override
	public final void run() {
		tracker.tracker.send(tracker.buildParams()
			.setCategory(category).setAction(action).setLabel(label)
			.setValue(value).build());
	}
}
