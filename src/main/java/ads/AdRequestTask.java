/*
 * Carries one banner request from ClassAdProvider.createAd to that provider's handler thread,
 * where run asks the custom event for a banner. The latch and one-element result array are shared
 * with createAd, which waits up to 500 ms on the latch and then reads result[0].
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;

final class AdRequestTask
	implements Runnable {
	final AdInstance[] result;

	final CustomEventBanner customEvent;

	final CountDownLatch latch;

	final Activity activity;

	final ClassAdProvider outer;

	AdRequestTask(ClassAdProvider outer,
				  CustomEventBanner customEvent,
				  Activity activity,
				  CountDownLatch latch,
				  AdInstance[] result) {
		this.outer = outer;
		this.customEvent = customEvent;
		this.activity = activity;
		this.latch = latch;
		this.result = result;
	}

	@Override
	public final void run() {
		// The provider's "extra" config string is the server parameter; the mediation request and
		// the extras bundle are passed as null.
		customEvent.requestBannerAd(activity, new AdLoadListener(this), outer.extra, AdSize.g, null, null);
	}
}
