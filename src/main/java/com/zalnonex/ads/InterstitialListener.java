/*
 * Relays Google Mobile Ads listener events to the owning AdMobInterstitialAd: load success, load
 * failure for any error code, and close.
 */
package com.zalnonex.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {

	final AdMobInterstitialAd owner;

	InterstitialListener(AdMobInterstitialAd owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdClosed() {
		owner.onClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		owner.onError();
	}

	@Override
	public final void onAdLoaded() {
		owner.onLoaded();
	}

}
