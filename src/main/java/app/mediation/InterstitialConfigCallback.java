package app.mediation;

import cmn.Callback;

/**
 * Handles the mediation config for an interstitial loader.
 */
public final class InterstitialConfigCallback implements Callback {
  final InterstitialLoader owner;

  public InterstitialConfigCallback(InterstitialLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(Object result) {
    com.zalnonex.b.a.s config = (com.zalnonex.b.a.s) result;
    // Results that arrive after destroy are dropped.
    if (owner.hasNoRequest()) {
      return;
    }
    // With no options, the loader is destroyed and the callback gets onFailed(NO_FILL).
    if (config == null || config.a() == 0) {
      // Mediation did not return any ad options.
      InterstitialLoader.getLogTag();
      new StringBuilder("No mediation config response: ")
          .append(owner.adId)
          .append(", ")
          .append(config);
      owner.destroy();
      owner.callback.onFailed(com.appbrain.ak.NO_FILL);
      return;
    }
    EventStore.getInstance(owner.context).setData(owner.unitId, config.b_3);
    owner.waterfall.setWaterfall(config);
    InterstitialLoader.loadNext(owner, true);
  }
}
