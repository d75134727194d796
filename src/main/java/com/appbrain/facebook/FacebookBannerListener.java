/*
 * Relays Facebook banner events to the BannerCallback: clicks and loads pass straight through, and
 * errors are mapped to a failure reason.
 */
package com.appbrain.facebook;

import com.appbrain.mediation.BannerCallback;
import com.zalnonex.adconfig.AdSource;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FacebookBannerListener implements AdListener {
    final FacebookAppBrainBannerAdapter adapter;
    final BannerCallback listener;

    FacebookBannerListener(FacebookAppBrainBannerAdapter adapter, BannerCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        listener.onAdClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        listener.onAdLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // Only the SDK's no-fill code becomes NO_FILL; every other error code becomes ERROR.
        listener.onAdFailed(error.getErrorCode() == AdError.NO_FILL_ERROR_CODE ? AdSource.NO_FILL
                : AdSource.ERROR);
    }
}
