/*
 * Runs an AppBrain interstitial through the InterstitialAd2 lifecycle. The constructor builds a
 * request with a listener that relays events back here, may attach an ad ID, and then starts
 * loading.
 */
package com.zalnonex.ads;

import android.content.Context;

import com.appbrain.ae;

final class AppBrainInterstitialLoader extends InterstitialAd2 {

	private final boolean preferAppBrain;
	private final com.appbrain.a_2 adId;
	private ae adRequest;
	private Context context;

	AppBrainInterstitialLoader(Context context, AdPlacement placement, boolean allowInterstitial, com.appbrain.a_2 adId) {
		super(placement);
		this.context = context;
		this.preferAppBrain = allowInterstitial;
		this.adId = adId;
		AppBrainAdListener appBrainAdListener = new AppBrainAdListener(this);
		adRequest = new ae()
		.a("i_creator")
		.a(appBrainAdListener);

		// An explicit ID takes priority. Without one, only the EXIT placement gets a preset ID,
		// and other placements keep the request's default.
		if (adId != null) {
			adRequest.a(adId);
		} else if (location == AdPlacement.EXIT) {
			adRequest.a(com.appbrain.a_2.e);
		}
		load();
	}

	@Override
	protected final void onShown() {
		boolean shown;
		if (preferAppBrain) {
			shown = adRequest.a(context, true);
		} else {
			shown = adRequest.a(context, false);
		}
		// If the SDK reports nothing shown, report a close so the caller's flow can go on.
		if (!shown) {
			onClosed();
		}
	}

	@Override
	protected final void load() {
		// With preferAppBrain set, a failed context check ends in an error without sending a
		// request. Otherwise the request always loads.
		if (preferAppBrain && !com.appbrain.j.a().a(context)) {
			onError();
		} else {
			adRequest.a(context);
		}
	}

}
