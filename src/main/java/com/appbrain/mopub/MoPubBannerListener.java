/*
 * Relays MoPub banner events to an AppBrain BannerAdapterListener: clicks and loads pass straight
 * through, expand and collapse are ignored, and failures are turned into an AdSource by
 * MoPubErrorMapper before being reported.
 */
package com.appbrain.mopub;

import com.appbrain.mediation.BannerAdapterListener;
import com.zalnonex.adconfig.AdSource;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

final class MoPubBannerListener implements MoPubView.BannerAdListener {
  final BannerAdapterListener listener;
  final MoPubAppBrainBannerAdapter adapter;

  MoPubBannerListener(MoPubAppBrainBannerAdapter adapter, BannerAdapterListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onBannerClicked(MoPubView banner) {
    listener.onAdClicked();
  }

  @Override
  public final void onBannerCollapsed(MoPubView banner) {
  }

  @Override
  public final void onBannerExpanded(MoPubView banner) {
  }

  @Override
  public final void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    AdSource error = MoPubErrorMapper.toAdError(errorCode);
    listener.onAdFailed(error);
    // The failed view is destroyed only after onAdFailed has returned, so listener code still runs
    // against a view that has not been destroyed.
    banner.destroy();
  }

  @Override
  public final void onBannerLoaded(MoPubView banner) {
    listener.onAdLoaded();
  }
}
