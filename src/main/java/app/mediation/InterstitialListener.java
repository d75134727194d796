/*
 * Tracks one interstitial attempt through the InterstitialState values, and each adapter callback
 * acts only in the state it expects. During loading, the attempt moves from LOADING to LOADED, or
 * on failure to DONE and on to the next waterfall option. Once opening, it moves to OPENED and
 * then to DONE on close, or to DONE with an OPEN_FAILED record if opening fails. The transitions
 * are recorded in EventStore, and most are forwarded to owner.callback.
 */
package app.mediation;

import cmn.Utils;

public final class InterstitialListener implements com.appbrain.mediation.k {
  public final InterstitialLoader owner;
  public final InterstitialAdapterWrapper adapter;
  public final com.zalnonex.b.a.k adOption;
  /**
   * Starts at 0. loadNext sets it to LOADING before requesting, and InterstitialLoader.setCurrent
   * forces it to DONE when this listener is replaced.
   */
  public int state;
  /**
   * Holds the fromMediation value this attempt started with. It picks the id in chooseAdId and is
   * passed on to the next option, except that it is cleared after a NO_FILL.
   */
  final boolean allowNoFill;

  InterstitialListener(InterstitialLoader owner, InterstitialAdapterWrapper adapter,
      com.zalnonex.b.a.k adOption, boolean allowNoFill) {
    this.owner = owner;
    this.adapter = adapter;
    this.adOption = adOption;
    this.allowNoFill = allowNoFill;
  }

  @Override
  public final void a() {
    Utils.assertMainThread();
    if (state == InterstitialState.LOADING) {
      state = InterstitialState.LOADED;
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial loaded");
      EventStore.getInstance(owner.context).setResult(owner.unitId, adOption.a,
          com.zalnonex.b.a.n.SUCCESS);
      owner.callback.onLoaded();
    }
  }

  @Override
  public final void a(com.zalnonex.b.a.n failureReason) {
    Utils.assertMainThread();
    if (state == InterstitialState.LOADING) {
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial failed to load: ")
          .append(failureReason);
      state = InterstitialState.DONE;
      EventStore.getInstance(owner.context).setResult(owner.unitId, adOption.a,
          failureReason);
      InterstitialLoader.loadNext(owner,
          allowNoFill && failureReason != com.zalnonex.b.a.n.NO_FILL);
    } else if (state == InterstitialState.OPENING) {
      onOpenFailed(failureReason);
    }
  }

  @Override
  public final void b() {
    Utils.assertMainThread();
    if (state == InterstitialState.OPENING) {
      state = InterstitialState.OPENED;
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial opened");
      EventStore.getInstance(owner.context).markSent(owner.unitId);
      owner.callback.onOpened();
    }
  }

  @Override
  public final void c() {
    Utils.assertMainThread();
    if (state == InterstitialState.OPENED) {
      state = InterstitialState.DONE;
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial closed");
      EventStore.getInstance(owner.context).markFailed(owner.unitId);
      owner.destroy();
      owner.callback.onClosed();
    }
  }

  @Override
  public final void d() {
    Utils.assertMainThread();
    if (state == InterstitialState.OPENED) {
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial clicked");
      EventStore.getInstance(owner.context).markReceived(owner.unitId);
      owner.callback.onClicked();
    }
  }

  /**
   * Finds the unit's event record that is in LOADED status, appends an entry with the option's key
   * and the reason, marks the record OPEN_FAILED and persists it. If no such record exists, only
   * the state change and destroy happen.
   */
  public final void onOpenFailed(com.zalnonex.b.a.n failureReason) {
    if (state == InterstitialState.OPENING) {
      state = InterstitialState.DONE;
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(adOption.c())
          .append(" interstitial failed to open");
      EventStore eventStore = EventStore.getInstance(owner.context);
      String unitId = owner.unitId;
      com.google.a.f key = adOption.a;
      EventRecord record = eventStore.findEvent(unitId, EventStatus.LOADED);
      if (record != null) {
        record.builder.a(com.zalnonex.b.a.h.newBuilder().a(key).a(failureReason));
        record.status = EventStatus.OPEN_FAILED;
        eventStore.put(record);
        eventStore.persist();
      }
      owner.destroy();
    }
  }
}
