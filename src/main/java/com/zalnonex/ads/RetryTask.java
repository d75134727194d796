/*
 * Delayed task posted by onError; reset() reloads only if the ad is SHOWN or ERROR.
 */
package com.zalnonex.ads;

final class RetryTask implements Runnable {
    final InterstitialAd2 interstitial;

    RetryTask(InterstitialAd2 interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        interstitial.reset();
    }
}
