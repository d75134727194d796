/*
 * Drives one banner placement. create registers an event and asks MediationConfigCache for the
 * config, and BannerConfigCallback fills a weighted waterfall from it. loadNext then tries options
 * one at a time and keeps at most one live banner through setBanner. BannerListener and
 * BannerRefreshTask move on to the next option on failure or timeout. The config callback, the
 * listener and the load timeout all return early once stopped is set.
 */
package app.mediation;

import app.ads.RemoteSettings;

import android.content.Context;

import cmn.Utils;

import com.appbrain.a_2;
import scm.proto.AdType;

public class BannerLoader {
  static final String LOG_TAG = BannerLoader.class.getSimpleName();

  public final Context context;
  public final String placementId;

  final a_2 adId;
  final BannerCallback callback;

  final WaterfallSelector waterfall = new WaterfallSelector();

  final long loadTimeoutMs;
  final long refreshIntervalMs;

  public boolean stopped;

  public com.appbrain.mediation.j banner;

  final Runnable refreshRunnable = new BannerRefresh(this);

  private BannerLoader(Context context, a_2 adId, String placementId,
      BannerCallback callback) {
    this.context = context;
    this.adId = adId;
    this.placementId = placementId;
    this.callback = callback;
    // Both timeouts come from RemoteSettings: 5000 ms by default to wait for a banner load, and
    // 60000 ms by default between a successful load and the next refresh.
    loadTimeoutMs = RemoteSettings.getInstance().getLong("medbaloti", 5000L);
    refreshIntervalMs = RemoteSettings.getInstance().getLong("medbarefti", 60 * 1000L);
  }

  public static BannerLoader create(Context context, a_2 adId,
      BannerCallback callback) {
    final String placementId = EventStore.getInstance(context)
        .addEvent(adId, AdType.BANNER);
    BannerLoader loader = new BannerLoader(context, adId, placementId, callback);
    MediationConfigCache.getInstance().getConfig(loader.adId, AdType.BANNER,
        new BannerConfigCallback(loader));
    return loader;
  }

  /**
   * Loops until an option yields a banner or the waterfall runs out. Options without an adapter
   * get ADAPTER_NOT_FOUND and options whose banner creation fails get ERROR, and both are skipped
   * without waiting. An empty waterfall clears the banner, completes the event and reports
   * onLoadFinished(false).
   */
  static void loadNext(BannerLoader loader, boolean fromMediation) {
    for (;;) {
      com.zalnonex.b.a.k adOption = loader.waterfall.pollWeighted();
      if (adOption != null) {
        new StringBuilder("Creating adapter for ad option: ").append(adOption);
        BannerAdapterWrapper bannerAdapterWrapper = AdapterFactory
            .createBannerAdapter(adOption);
        if (bannerAdapterWrapper == null) {
          // No adapter for this network
          EventStore.getInstance(loader.context)
              .setResult(loader.placementId, adOption.a,
                  com.zalnonex.b.a.n.ADAPTER_NOT_FOUND);
          continue;
        }
        final String adId = AdapterFactory.chooseAdId(adOption, fromMediation);
        final LoadState state = new LoadState();
        final BannerListener bannerListener = new BannerListener(loader, state,
            adOption, fromMediation);
        final com.appbrain.mediation.j banner = bannerAdapterWrapper.createBanner(
            loader.context, adId, bannerListener);
        // setBanner runs even when banner is null, which destroys any previous banner and passes
        // null to the callback.
        loader.setBanner(banner);
        if (banner != null) {
          if (loader.banner != banner) {
            // Stop if the banner was replaced while notifying the callback.
            return;
          }
          new StringBuilder("Loading banner: ").append(banner);
          banner.b();
          // This task is the load timeout and shares state with the listener. If the load has not
          // settled within loadTimeoutMs, it records TIMEOUT and continues the waterfall.
          Utils.postDelayed(new BannerRefreshTask(loader, state, adOption, fromMediation),
              loader.loadTimeoutMs);
          return;
        }
        EventStore.getInstance(loader.context)
            .setResult(loader.placementId, adOption.a, com.zalnonex.b.a.n.ERROR);
      } else {
        loader.setBanner(null);
        EventStore.getInstance(loader.context).markCompleted(loader.placementId);
        loader.callback.onLoadFinished(false);
        return;
      }
    }
  }

  /**
   * Destroys the previous banner before storing the new one, then passes banner.a(), or null, to
   * onBannerChanged. That callback may replace the banner again, which is why loadNext compares
   * loader.banner afterwards.
   */
  public final void setBanner(com.appbrain.mediation.j banner) {
    if (this.banner != null) {
      new StringBuilder("Destroying banner: ").append(this.banner);
      this.banner.e();
    }
    this.banner = banner;
    callback.onBannerChanged(banner == null ? null : banner.a());
  }
}
