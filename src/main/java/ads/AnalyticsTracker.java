/*
 * Holds the Google Analytics state used by the static Analytics class and runs every send on its
 * own HandlerThread. The constructor posts AnalyticsStartTask before any other task can be posted,
 * so the tracker exists before any SendEventTask or SendScreenTask runs. Both of those read the
 * events list of custom dimensions that loadCustomDimensions rebuilds.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import cmn.AppConfig;
import cmn.MarketReferrer;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsTracker {

	private final SparseArray customDimensions = new SparseArray();

	final List events = new ArrayList();

	final Handler handler;

	final long startTime;

	final String analyticsId;

	final Runnable readyRunnable = new LoadCustomDimensionsTask(this);

	final Context context;

	boolean started;

	com.google.android.gms.analytics.Tracker tracker;

	AnalyticsTracker(Context context) {
		// Only the application context is kept, because the instance lives on in a static field of
		// Analytics.
		this.context = context.getApplicationContext();
		analyticsId = AppConfig.getInstance().getString("analytics_id");
		// Base for the market_ref event value, in milliseconds of elapsed realtime.
		startTime = SystemClock.elapsedRealtime();

		MarketReferrer.addListener(new MarketRefTask(this));

		HandlerThread thread = new HandlerThread("analyt");
		thread.start();
		handler = new Handler(thread.getLooper());
		handler.post(new AnalyticsStartTask(this));
	}

	/**
	 * Builds a fresh builder for each event, preloaded with every dimension in events;
	 * SendEventTask then adds the event fields.
	 */
	final com.google.android.gms.analytics.HitBuilders.EventBuilder buildParams() {
		com.google.android.gms.analytics.HitBuilders.EventBuilder paramBuilder = new com.google.android.gms.analytics.HitBuilders.EventBuilder();
		for (AnalyticsEvent event : (List<AnalyticsEvent>) events) {
			paramBuilder.setCustomDimension(event.index, event.value);
		}
		return paramBuilder;
	}

	final void sendEvent(String category, String action, String label, long value) {
		handler.post(new SendEventTask(this, category, action, label, value));
	}

	/**
	 * Rebuilds events for dimension indices 1 to 5. A value in customDimensions wins; otherwise
	 * the preference "ana_cust" plus the index is read, and the text after its first comma becomes
	 * the value, so "a,b" under "ana_cust2" gives dimension 2 = "b". Indices with neither source
	 * are left out.
	 */
	final void loadCustomDimensions() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		events.clear();
		for (int i = 0; i < 5; ++i) {
			String value = (String) customDimensions.get(i + 1);
			if (value != null) {
				AnalyticsEvent dim = new AnalyticsEvent();
				dim.index = i + 1;
				dim.value = value;
				events.add(dim);
			} else {
				String stored = pref.getString("ana_cust" + (i + 1), "");
				if (stored.length() > 0) {
					AnalyticsEvent dim = new AnalyticsEvent();
					dim.index = i + 1;
					dim.value = stored.split(",")[1];
					events.add(dim);
				}
			}
		}
	}
}
