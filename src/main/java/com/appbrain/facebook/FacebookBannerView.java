/*
 * Wraps a Facebook AdView as a MediatedBanner, handing the view to the host and forwarding load
 * and destroy to it.
 */
package com.appbrain.facebook;

import android.view.View;

import com.appbrain.mediation.MediatedBanner;
import com.facebook.ads.AdView;

final class FacebookBannerView implements MediatedBanner {
    final FacebookAppBrainBannerAdapter adapter;
    final AdView adView;

    FacebookBannerView(FacebookAppBrainBannerAdapter adapter, AdView adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    @Override
    public final View getView() {
        return adView;
    }

    @Override
    public final void loadAd() {
        adView.loadAd();
    }

    /**
     * Pause and resume do nothing, so the AdView gets no lifecycle calls through this wrapper.
     */
    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void destroy() {
        adView.destroy();
    }
}
