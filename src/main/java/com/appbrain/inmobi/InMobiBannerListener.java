/*
 * Relays InMobi banner events to the BannerCallback: an interaction counts as a click, load
 * success and failure are reported, and dismissal, display, reward and leave-application events
 * are ignored.
 */
package com.appbrain.inmobi;

import com.appbrain.mediation.BannerCallback;
import com.zalnonex.adconfig.AdSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

final class InMobiBannerListener implements InMobiBanner.BannerAdListener {
    final InMobiAppBrainBannerAdapter adapter;
    final BannerCallback listener;

    InMobiBannerListener(InMobiAppBrainBannerAdapter adapter, BannerCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdDismissed(InMobiBanner banner) {
    }

    @Override
    public final void onAdDisplayed(InMobiBanner banner) {
    }

    /**
     * Any interaction is reported as a click, whatever the params map holds.
     */
    @Override
    public final void onAdInteraction(InMobiBanner banner, Map params) {
        listener.onAdClicked();
    }

    @Override
    public final void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
        // The log message is built but not emitted.
        String tag = InMobiAppBrainBannerAdapter.TAG;
        new StringBuilder("InMobi ad failed to load: ").append(status.getMessage());
        // Only StatusCode.NO_FILL becomes NO_FILL; every other status, including a pending
        // request, becomes ERROR, and unlike the interstitial listener no delayed handling is
        // scheduled.
        listener.onAdFailed(
                status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL ? AdSource.NO_FILL
                        : AdSource.ERROR);
    }

    @Override
    public final void onAdLoadSucceeded(InMobiBanner banner) {
        listener.onAdLoaded();
    }

    @Override
    public final void onAdRewardActionCompleted(InMobiBanner banner, Map reward) {
    }

    @Override
    public final void onUserLeftApplication(InMobiBanner banner) {
    }
}
