package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cmn.ContextUtils;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A provider that shows ads from an AdMob mediation custom event, which is
 * instantiated by the class name given as "clazz" in the config.
 */
public final class ClassAdProvider
	extends AdProvider {
	private String className;

	private Handler handler;

	String extra;

	protected ClassAdProvider(Context context) {
		super(context);
	}

	/**
	 * Blocks the caller for up to 500 ms. If the custom event has not answered by then, null is
	 * returned even if an ad arrives later. Also returns null without an activity or a loadable
	 * class.
	 */
	@Override
	public final AdInstance createAd(final Context context, final AdSize2 adSize, Runnable listener) {

		// The ad is requested on the handler's thread; we wait briefly for the result.
		AdInstance ad = null;
		final Activity activity = ContextUtils.getActivity(context);
		if (activity != null) {
			CustomEventBanner customEvent = null;
			try {
				// "clazz" must name a CustomEventBanner with a public no-argument constructor.
				// Failures are swallowed.
				customEvent = (CustomEventBanner) Class.forName(className).newInstance();
			} catch (Throwable t) {
				StringBuilder append = new StringBuilder().append("Throwable trying to instantiate ").append(className).append(" ").append(t);
			}
			if (customEvent != null) {
				final AdInstance[] result = new AdInstance[1];
				final CountDownLatch latch = new CountDownLatch(1);
				handler.post(new AdRequestTask(this, customEvent, activity, latch, result));
				try {
					// A timeout and an interrupt both fall through to read whatever result holds.
					latch.await(500, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					StringBuilder append = new StringBuilder().append(className).append(" timed out getting ad.");
				}
				ad = result[0];
			}
		}

		return ad;
	}

	@Override
	protected final void loadConfig(JSONObject config)
		throws JSONException {
		super.loadConfig(config);
		className = config.optString("clazz");
		extra = config.optString("extra");
		// The Handler binds to the looper of the thread running loadConfig, so ad requests run on
		// that thread.
		handler = new Handler();
	}
}
