/*
 * Turns an SCM ad provider into an AdMob custom-event result: AdmobSCM parses the server JSON into
 * an AdProvider, builds this task and executes it. loadAd asks the provider for an ad with a 0×0
 * AdSize2, which AppBrainAd, for example, treats as responsive in both directions. onAdLoaded
 * turns the returned AdInstance into a view for the listener.
 */
package ads;

import android.content.Context;
import android.view.View;

import cmn.BackgroundTask;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

final class AdmobLoadTask
	extends BackgroundTask {
	final AdmobSCM scm;

	final CustomEventBannerListener listener;

	final AdProvider provider;

	final Context context;

	AdmobLoadTask(AdmobSCM scm, CustomEventBannerListener listener, AdProvider provider, Context context) {
		this.scm = scm;
		this.listener = listener;
		this.provider = provider;
		this.context = context;
	}

	@Override
	protected final Object loadAd() {
		// Create the ad; the result is handled in onAdLoaded
		return provider.createAd(context, new AdSize2(0, 0), new AdmobLoadCallback(this));
	}

	@Override
	protected final void onAdLoaded(Object param) {
		AdInstance ad = (AdInstance) param;
		try {
			// A null ad and a null view both count as no ad; an exception from createView is
			// reported with a different failure code.
			View view = ad != null ? ad.createView() : null;
			if (view != null) {
				listener.onAdLoaded(view);
			} else {
				listener.onAdFailedToLoad(3);
			}
		} catch (Exception e) {
			listener.onAdFailedToLoad(0);
		}
	}
}
