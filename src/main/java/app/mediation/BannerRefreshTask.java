/*
 * Acts as the load timeout for one banner attempt and is posted by BannerLoader.loadNext after
 * loadTimeoutMs. If neither success nor failure has cleared the shared LoadState by then, it
 * records TIMEOUT and continues the waterfall with the same fromMediation value.
 */
package app.mediation;

final class BannerRefreshTask implements Runnable {
  final BannerLoader owner;
  final LoadState state;
  final com.zalnonex.b.a.k adOption;
  final boolean fromMediation;

  BannerRefreshTask(BannerLoader owner, LoadState state,
      com.zalnonex.b.a.k adOption, boolean fromMediation) {
    this.owner = owner;
    this.state = state;
    this.adOption = adOption;
    this.fromMediation = fromMediation;
  }

  @Override
  public final void run() {
    if (owner.stopped) {
      return;
    }
    if (state.active) {
      state.active = false;
      EventStore.getInstance(owner.context)
          .setResult(owner.placementId, adOption.a, com.zalnonex.b.a.n.TIMEOUT);
      BannerLoader.loadNext(owner, fromMediation);
    }
  }
}
