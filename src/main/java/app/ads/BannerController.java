/*
 * Keeps at most one banner loader alive for its host. It creates the loader lazily when the host
 * has banners enabled and not suppressed, and removes it otherwise. Layout, resume and show events
 * all go through updateBanner, while pause and resume are passed on to the loaded adapter.
 * onMeasure remembers the last measured size, so a pass that collapses to zero reuses the previous
 * width or height. A show event that creates no new banner hands pendingShow to callbacks.show,
 * and removeBanner resets that flag.
 */
package app.ads;

import android.view.View;

import app.ads.mediation.BannerListener;
import app.mediation.BannerLoader;
import app.mediation.EventStore;

/**
 * Manages the banner shown by its host.
 */
public final class BannerController implements AutoBrightnessContrastEffect {
  final BoostDarkEffect host;
  final InterstitialCallbacks callbacks;
  final BannerContainer bannerView;

  private BannerLoader banner;
  boolean pendingShow;
  private final BannerListener bannerListener = new BannerEventListener(this);

  private int lastWidth;
  private int lastHeight;

  public BannerController(BoostDarkEffect host, InterstitialCallbacks callbacks,
                          BannerContainer bannerView) {
    this.host = host;
    this.callbacks = callbacks;
    this.bannerView = bannerView;
  }

  @Override
  public final void onLayoutChanged() {
    updateBanner();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    host.measure(widthMeasureSpec, heightMeasureSpec);
    // A dimension counts as collapsed only when it measures zero now but was positive on the
    // previous pass; for example, lastWidth 320 and a new width of 0 remeasure with an exact 320.
    boolean widthZero = host.getMeasuredWidth() == 0 && lastWidth > 0;
    boolean heightZero = host.getMeasuredHeight() == 0 && lastHeight > 0;
    boolean changed = widthZero || heightZero;
    if (changed) {
      int w = widthZero ? View.MeasureSpec.makeMeasureSpec(lastWidth, View.MeasureSpec.EXACTLY) :
          widthMeasureSpec;
      int h = heightZero ? View.MeasureSpec.makeMeasureSpec(lastHeight, View.MeasureSpec.EXACTLY) :
          heightMeasureSpec;
      host.measure(w, h);
    }
    // Records the final size, after any remeasure, so the next pass can compare against it.
    lastWidth = host.getMeasuredWidth();
    lastHeight = host.getMeasuredHeight();
  }

  @Override
  public final void onResume() {
    updateBanner();
    if (banner != null) {
      if (banner.adapter != null) {
        new StringBuilder("Resuming banner: ").append(banner.adapter);
        banner.adapter.resume();
      }
    }
  }

  @Override
  public final void onPause() {
    if (banner != null) {
      if (banner.adapter != null) {
        new StringBuilder("Pausing banner: ").append(banner.adapter);
        banner.adapter.pause();
      }
    }
  }

  @Override
  public final void onShown() {
    // Reports the show only when updateBanner did not just start a new load.
    if (!updateBanner()) {
      callbacks.show(pendingShow);
    }
  }

  /**
   * Returns true only when this call created a new loader. An existing loader or a suppressed host
   * returns false, and a host with banners disabled removes any banner and returns false.
   */
  final boolean updateBanner() {
    if (host.isBannerEnabled()) {
      if (banner != null || host.isBannerSuppressed()) {
        return false;
      }
      banner = BannerLoader.create(host.getContext(), callbacks.bannerId, bannerListener);
      return true;
    }
    removeBanner();
    return false;
  }

  /**
   * Unregisters the banner's id from the event store, detaches the listener and flags the loader
   * destroyed before dropping the reference, so a later updateBanner can create a fresh one.
   */
  final void removeBanner() {
    if (banner != null) {
      EventStore.getInstance(banner.context).remove(banner.id);
      banner.setListener(null);
      banner.destroyed = true;
      banner = null;
      pendingShow = false;
    }
  }
}
