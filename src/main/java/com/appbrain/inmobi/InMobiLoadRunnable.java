/*
 * Starts loading the adapter's InMobi interstitial after clearing the listener's loaded flag, and
 * does nothing if onDestroy already dropped the ad.
 */
package com.appbrain.inmobi;

final class InMobiLoadRunnable implements Runnable {
    final InMobiAppBrainInterstitialAdapter adapter;

    InMobiLoadRunnable(InMobiAppBrainInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (adapter.interstitial != null) {
            // Cleared before load so loaded reflects only this load.
            adapter.adListener.loaded = false;
            adapter.interstitial.load();
        }
    }
}
