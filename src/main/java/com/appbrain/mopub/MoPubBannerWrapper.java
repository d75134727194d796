/*
 * Adapts a MoPubView to the MediatedBannerAd interface: getView returns the view itself, load and
 * destroy delegate to loadAd and destroy, and pause and resume do nothing.
 */
package com.appbrain.mopub;

import android.view.View;

import com.appbrain.mediation.MediatedBannerAd;
import com.mopub.mobileads.MoPubView;

final class MoPubBannerWrapper implements MediatedBannerAd {
  final MoPubView view;
  final MoPubAppBrainBannerAdapter adapter;

  MoPubBannerWrapper(MoPubAppBrainBannerAdapter adapter, MoPubView view) {
    this.adapter = adapter;
    this.view = view;
  }

  @Override
  public final View getView() {
    return view;
  }

  @Override
  public final void load() {
    view.loadAd();
  }

  @Override
  public final void pause() {
  }

  @Override
  public final void resume() {
  }

  @Override
  public final void destroy() {
    view.destroy();
  }
}
