package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cmn.BaseActivity;
import cmn.Log2;

/**
 * Sends screen views and event analytics using Google Analytics. Events are
 * tracked by category, action, label and value.
 */
public class Analytics {

	private static final String TAG = Analytics.class.getSimpleName();

	/**
	 * One tracker per process, created lazily by init. It is volatile so that other threads see it
	 * once it is set.
	 */
	private static volatile AnalyticsTracker instance;

	/**
	 * To enable analytics on an activity, place this in the onStart method of
	 * the activity. The activity must extend BaseActivity.
	 */
	public static void onActivityStart(Activity activity) {
		// activity must be a BaseActivity, or the cast throws. A recreated activity is not tracked
		// again, so a rotation does not count twice.
		init(activity);
		if (!((BaseActivity) activity).isRecreating()) {
			trackScreen("/" + activity.getClass().getSimpleName());
		}
	}

	/**
	 * To enable analytics on an activity, place this in the onCreate method of
	 * the activity.
	 */
	public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		init(activity);
		// Only a fresh create is tracked, not a restore from saved state.
		if (savedInstanceState == null) {
			trackScreen("/" + activity.getClass().getSimpleName());
		}
	}

	/**
	 * Initializes the Analytics.
	 */
	public static synchronized void init(Context ctx) {
		// Later calls keep the first tracker, whatever context they pass.
		if (instance == null) {
			instance = new AnalyticsTracker(ctx);
		}
	}

	/**
	 * Sends a screen view with the given screen name.
	 */
	public static void trackScreen(String screenName) {
		// Sends only after init has run.
		if (Log2.check(instance != null, "SCMAnalytics must be started")) {
			instance.handler.post(new SendScreenTask(instance, screenName));
		}
	}

	/**
	 * Sends an analytics event.
	 * 
	 * @param category Type of widget interacting with. e.g. "Banner",
	 *            "Button", "Link", "ListItem".
	 * @param action What is being done: e.g. "Show", "Action".
	 * @param label Identifying string to know what is being done.
	 * @param value Value of the event.
	 */
	public static void trackEvent(String category, String action, String label, long value) {
		if (Log2.check(instance != null, "SCMAnalytics must be started")) {
			instance.sendEvent(category, action, label, value);
		}
	}
}
