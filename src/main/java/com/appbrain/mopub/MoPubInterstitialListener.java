/*
 * Relays MoPub interstitial events to an InterstitialAdapterListener: clicks, loads and shows map
 * to onAdClicked, onAdLoaded and onAdOpened, while dismissal and failure first call the adapter's
 * destroyInterstitial() and then notify the listener, with failures translated through
 * MoPubErrorMapper.
 */
package com.appbrain.mopub;

import com.appbrain.mediation.InterstitialAdapterListener;
import com.zalnonex.adconfig.AdSource;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

final class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
  final InterstitialAdapterListener listener;
  final MoPubAppBrainInterstitialAdapter adapter;

  MoPubInterstitialListener(MoPubAppBrainInterstitialAdapter adapter,
      InterstitialAdapterListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onInterstitialClicked(MoPubInterstitial interstitial) {
    listener.onAdClicked();
  }

  @Override
  public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
    // The adapter's cleanup runs before onAdClosed, so listener code reacting to the close runs
    // after it.
    adapter.destroyInterstitial();
    listener.onAdClosed();
  }

  @Override
  public final void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    // Same order as on dismissal: cleanup first, then the mapped error is reported.
    adapter.destroyInterstitial();
    AdSource error = MoPubErrorMapper.toAdError(errorCode);
    listener.onAdFailed(error);
  }

  @Override
  public final void onInterstitialLoaded(MoPubInterstitial interstitial) {
    listener.onAdLoaded();
  }

  @Override
  public final void onInterstitialShown(MoPubInterstitial interstitial) {
    listener.onAdOpened();
  }

}
