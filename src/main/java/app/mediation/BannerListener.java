/*
 * Receives the adapter's callbacks for one banner attempt and drives BannerLoader from them.
 * Success reports the load and schedules a refresh, failure records the reason and continues the
 * waterfall, and a click is recorded and forwarded. It shares its LoadState with the
 * BannerRefreshTask posted for the same attempt, so whichever of success, failure or timeout first
 * finds state.active true is the only one that acts.
 */
package app.mediation;

import cmn.Utils;

final class BannerListener implements com.appbrain.mediation.i {
  final BannerLoader owner;
  final LoadState state;
  final com.zalnonex.b.a.k adOption;
  final boolean fromMediation;

  BannerListener(BannerLoader owner, LoadState state, com.zalnonex.b.a.k adOption,
      boolean fromMediation) {
    this.owner = owner;
    this.state = state;
    this.adOption = adOption;
    this.fromMediation = fromMediation;
  }

  @Override
  public final void a() {
    Utils.assertMainThread();
    if (owner.stopped) {
      return;
    }
    if (state.active) {
      state.active = false;
      EventStore.getInstance(owner.context).setResult(owner.placementId, adOption.a,
          com.zalnonex.b.a.n.SUCCESS);
      EventStore.getInstance(owner.context).markSent(owner.placementId);
      owner.callback.onLoadFinished(true);
      new StringBuilder("Scheduling refresh in ")
          .append(owner.refreshIntervalMs / 1000.).append(" secs.");
      // The delay is refreshIntervalMs, which is 60000 ms unless RemoteSettings overrides it.
      Utils.postDelayed(owner.refreshRunnable, owner.refreshIntervalMs);
    }
  }

  @Override
  public final void a(com.zalnonex.b.a.n failureReason) {
    Utils.assertMainThread();
    if (owner.stopped) {
      return;
    }
    if (state.active) {
      state.active = false;
      new StringBuilder("Failed to load banner: ").append(failureReason);
      EventStore.getInstance(owner.context).setResult(owner.placementId, adOption.a,
          failureReason);
      // Once a failure is NO_FILL, false is passed on, so chooseAdId may switch later options to
      // adOption.c. Other failures keep the current value.
      BannerLoader.loadNext(owner,
          fromMediation && failureReason != com.zalnonex.b.a.n.NO_FILL);
    }
  }

  @Override
  public final void b() {
    Utils.assertMainThread();
    if (owner.stopped) {
      return;
    }
    EventStore.getInstance(owner.context).markReceived(owner.placementId);
    owner.callback.onClicked();
  }
}
