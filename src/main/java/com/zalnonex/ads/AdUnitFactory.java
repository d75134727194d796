package com.zalnonex.ads;

import android.app.Activity;
import android.text.TextUtils;

import cmn.Log2;

/**
 * Creates AdMob interstitials with one ad unit ID shared by every activity.
 */
public class AdUnitFactory implements InterstitialCreator {
	static final String TAG = AdUnitFactory.class.getSimpleName();

	/**
	 * Create a default factory with the ad unit ID to be used on
	 * all activities.
	 * @param adUnitId the admob ad unit id
	 */
	public AdUnitFactory(String adUnitId) {
		this.adUnitId = adUnitId;
		Log2.check(!TextUtils.isEmpty(adUnitId), "Provide ad unit ID");
	}

	private final String adUnitId;

	@Override
	public final InterstitialAd2 createAd(Activity activity, AdPlacement placement) {
		// With an empty ID no ad is created, so callers must handle null.
		if (TextUtils.isEmpty(adUnitId)) {
			return null;
		}
		return new AdMobInterstitialAd(activity, adUnitId, placement);
	}

}
