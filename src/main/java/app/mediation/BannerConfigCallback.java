/*
 * Receives the mediation config requested by BannerLoader.create and starts the banner waterfall
 * from it. It reports no ad when the config is null or a() is zero, a() being the count
 * setWaterfall iterates.
 */
package app.mediation;

import cmn.Callback;

final class BannerConfigCallback implements Callback {
  final BannerLoader owner;

  BannerConfigCallback(BannerLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(Object result) {
    com.zalnonex.b.a.s config = (com.zalnonex.b.a.s) result;
    if (owner.stopped) {
      return;
    }
    if (config == null || config.a() == 0) {
      // Mediation did not return any ad options. Notify failure.
      new StringBuilder("No mediation config response: ")
          .append(owner.adId)
          .append(", ")
          .append(config);
      owner.callback.onNoAd();
      return;
    }
    // The config's b_3 is stored against the placement before loading, and the first pass through
    // the waterfall uses fromMediation true.
    EventStore.getInstance(owner.context).setData(owner.placementId, config.b_3);
    owner.waterfall.setWaterfall(config);
    BannerLoader.loadNext(owner, true);
  }
}
