/*
 * Relays Facebook interstitial events for one request to the InterstitialCallback: load, click,
 * display and dismissal pass straight through, and errors become a failure reason.
 */
package com.appbrain.facebook;

import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookAppBrainInterstitialAdapter adapter;
    final InterstitialCallback callback;

    FacebookInterstitialListener(FacebookAppBrainInterstitialAdapter adapter, InterstitialCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        callback.onAdClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        callback.onAdLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // The log message is built but not emitted.
        String tag = FacebookAppBrainInterstitialAdapter.TAG;
        new StringBuilder("Facebook mediation error: ").append(error.getErrorMessage()).append(" (")
                .append(error.getErrorCode()).append(")");
        // An error code equal to NO_FILL_ERROR_CODE reports NO_FILL; any other code reports ERROR,
        // so the host can tell an empty result from a failed request.
        callback.onAdFailed(error.getErrorCode() == AdError.NO_FILL_ERROR_CODE ? AdSource.NO_FILL
                : AdSource.ERROR);
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Dismissal maps to onAdClosed; unlike the Chartboost listener, nothing here calls the
        // adapter's onDestroy.
        callback.onAdClosed();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        callback.onAdDisplayed();
    }
}
