/*
 * Translates Chartboost interstitial events for one request into InterstitialCallback calls and
 * keeps the adapter's requested flag in step. Caching or a load failure clears the flag; a close,
 * dismissal or load failure also tears the adapter down through onDestroy, which removes this
 * listener from the registry.
 */
package com.appbrain.chartboost;

import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

final class ChartboostInterstitialListener extends ChartboostDelegate {
    final ChartboostAppBrainInterstitialAdapter adapter;
    final InterstitialCallback callback;

    ChartboostInterstitialListener(ChartboostAppBrainInterstitialAdapter adapter, InterstitialCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void didCacheInterstitial(String str) {
        // Cleared before onAdLoaded so a showInterstitial call made from inside that callback
        // passes its requested check.
        adapter.requested = false;
        callback.onAdLoaded();
    }

    @Override
    public final void didClickInterstitial(String str) {
        callback.onAdClicked();
    }

    @Override
    public final void didCloseInterstitial(String str) {
        if (adapter.requested) {
            // Closed before the ad was cached: report the request as failed.
            adapter.requested = false;
            callback.onAdFailed(AdSource.ERROR);
        } else {
            callback.onAdClosed();
        }
        // Runs after the callback, so the close or failure is reported before the registry entry
        // and SDK lifecycle are torn down.
        adapter.onDestroy();
    }

    @Override
    public final void didDismissInterstitial(String str) {
        callback.onAdClosed();
        adapter.onDestroy();
    }

    @Override
    public final void didDisplayInterstitial(String str) {
        callback.onAdDisplayed();
    }

    @Override
    public final void didFailToLoadInterstitial(String str, CBError.CBImpressionError error) {
        adapter.requested = false;
        // NO_AD_FOUND maps to NO_FILL; every other impression error maps to ERROR.
        callback
                .onAdFailed(error == CBError.CBImpressionError.NO_AD_FOUND ? AdSource.NO_FILL
                        : AdSource.ERROR);
        adapter.onDestroy();
    }
}
