/*
 * Factory that gives each activity a new AppBrainInterstitialLoader, carrying the shared allow
 * flag and the optional ad ID.
 */
package com.zalnonex.ads;

import android.app.Activity;

import cmn.Log2;

public class AppBrainInterstitialAd implements InterstitialCreator {

	static final String TAG = AppBrainInterstitialAd.class.getSimpleName();
	private final boolean allowInterstitial;
	private final com.appbrain.a_2 adId;
	
	public AppBrainInterstitialAd(boolean allowInterstitial, com.appbrain.a_2 adId) {
		// Passes the condition to Log2.checkFormat. A null ID always satisfies it; a non-null ID
		// satisfies it only when its l field is true.
		Log2.checkFormat(adId == null || adId.l, "Not an interstitial adId: %s", adId);
		this.allowInterstitial = allowInterstitial;
		this.adId = adId;
	}
	
	@Override
	public final InterstitialAd2 createAd(Activity activity, AdPlacement placement) {
		return new AppBrainInterstitialLoader(activity, placement, allowInterstitial, adId);
	}

}
