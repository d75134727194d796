/*
 * Adapts a Google Mobile Ads interstitial to the InterstitialAd2 lifecycle. The constructor stores
 * the activity and ad unit ID and starts a load. One listener relays load, failure and close
 * events back to this object. Showing calls show on the interstitial from the latest load.
 */
package com.zalnonex.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wrapper around the {@link InterstitialAd}.
 */
final class AdMobInterstitialAd extends InterstitialAd2 {

	/**
	 * Created once and attached to every new interstitial, so all reloads report to this same
	 * object.
	 */
	private final AdListener listener = new InterstitialListener(this);
	private InterstitialAd interstitial;
	private Activity activity;
	private String adUnitId;

	AdMobInterstitialAd(Activity activity, String adUnitId, AdPlacement placement) {
		super(placement);
		this.activity = activity;
		this.adUnitId = adUnitId;
		load();
	}

	@Override
	protected final void onShown() {
		interstitial.show();
	}

	@Override
	protected final void load() {
		// Each load builds a fresh SDK object, which replaces the previous one.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(listener);
		// Only hosts that implement PurchaseAdActivity get purchase parameters attached before the
		// request.
		if (activity instanceof PurchaseAdActivity) {
			PurchaseAdActivity purchaseActivity = (PurchaseAdActivity) activity;
			String purchaseData = purchaseActivity.getPurchaseData();
			interstitial.setPlayStorePurchaseParams(purchaseActivity, purchaseData);
		}
		interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

}
