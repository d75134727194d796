/*
 * Runs one interstitial request. create registers an event, and the constructor starts a mediation
 * request whose result fills the weighted waterfall. loadNext then takes options until one has an
 * adapter, makes it the single current listener, and starts its request with a load timeout. The
 * request handle doubles as the live flag: destroy tears down the current adapter and cancels the
 * request, after which hasNoRequest is true and late config results are ignored.
 */
package app.mediation;

import app.ads.MediationClient;
import app.ads.MediationRequest;
import app.ads.RemoteSettings;

import android.content.Context;
import android.util.Log;

import cmn.Utils;

import com.appbrain.a_2;
import com.appbrain.ak;
import scm.proto.AdType;

public class InterstitialLoader {
  private static final String LOG_TAG = InterstitialLoader.class.getSimpleName();

  final Context context;
  public final a_2 adId;
  final String unitId;
  final InterstitialCallback callback;

  final WaterfallSelector waterfall = new WaterfallSelector();

  final long loadTimeoutMs;
  private final long shortTimeoutMs;

  /**
   * Non-null from construction until destroy, and hasNoRequest reads it.
   */
  private MediationRequest mediationRequest;

  public InterstitialListener currentAd;


  private InterstitialLoader(Context context, a_2 adId, String unitId,
      InterstitialCallback callback) {
    this.context = context;
    this.adId = adId;
    this.unitId = unitId;
    this.callback = callback;
    // The load and short timeouts come from RemoteSettings, defaulting to 10000 ms and 3000 ms.
    loadTimeoutMs = RemoteSettings.getInstance().getLong("medinloti", 10000L);
    shortTimeoutMs = RemoteSettings.getInstance().getLong("medinshoti", 3000L);
    final InterstitialMediationCallback adOptionsCallback =
        new InterstitialMediationCallback(this);
    mediationRequest = MediationClient.request(MediationClient.getParams(context),
        Utils.getClientData(context), adOptionsCallback);
  }

  public static InterstitialLoader create(Context context, a_2 adId,
      InterstitialCallback callback) {
    final String unitId = EventStore.getInstance(context).addEvent(adId,
        AdType.INTERSTITIAL);
    return new InterstitialLoader(context, adId, unitId, callback);
  }

  /**
   * An empty waterfall completes the event, destroys the loader and reports onFailed(NO_FILL).
   * Options without an adapter are recorded as ADAPTER_NOT_FOUND and skipped.
   */
  static void loadNext(InterstitialLoader loader, boolean fromMediation) {
    InterstitialAdapterWrapper adapter;
    com.zalnonex.b.a.k adOption;
    for (;;) {
      adOption = loader.waterfall.pollWeighted();
      if (adOption != null) {
        new StringBuilder("Loading interstitial from waterfall for: ")
            .append(adOption);
        adapter = AdapterFactory.createInterstitialAdapter(adOption);
        if (adapter != null) {
          break;
        }
        EventStore.getInstance(loader.context).setResult(loader.unitId, adOption.a,
            com.zalnonex.b.a.n.ADAPTER_NOT_FOUND);
      } else {
        EventStore.getInstance(loader.context).markCompleted(loader.unitId);
        loader.destroy();
        loader.callback.onFailed(ak.NO_FILL);
        return;
      }
    }
    loader.setCurrent(new InterstitialListener(loader, adapter, adOption,
        fromMediation));
    InterstitialListener ad = loader.currentAd;
    // A fresh listener has state 0 until its request starts.
    if (ad.state == 0) {
      ad.state = InterstitialState.LOADING;
      final String adId = AdapterFactory.chooseAdId(ad.adOption, ad.allowNoFill);
      new StringBuilder().append(ad.adOption.c()).append(" requesting ad");
      // If requestAd throws, ad.a(ERROR) moves the listener to DONE and calls loadNext again with
      // the same allowNoFill, so the recursion walks the rest of the waterfall. No timeout is
      // posted for that attempt.
      if (!ad.adapter.requestAd(ad.owner.context, adId, ad)) {
        ad.a(com.zalnonex.b.a.n.ERROR);
      } else {
        Utils.postDelayed(new InterstitialLoadTimeout(ad), ad.owner.loadTimeoutMs);
      }
    }
  }

  /**
   * Destroys the previous adapter, logging any Throwable at INFO. It then sets the old listener to
   * DONE, so its remaining callbacks and timeouts, which check for LOADING, OPENING or OPENED, no
   * longer act.
   */
  final void setCurrent(InterstitialListener listener) {
    if (currentAd != null) {
      InterstitialListener previous = currentAd;
      new StringBuilder().append(previous.adOption.c()).append(" destroying interstitial");
      InterstitialAdapterWrapper adapter = previous.adapter;
      try {
        adapter.adapter.onDestroy();
      } catch (Throwable tr) {
        Log.println(Log.INFO, "AppBrain",
            "Error destroying interstitial: " + adapter.network + ", " + tr);
      }
      previous.state = InterstitialState.DONE;
    }
    currentAd = listener;
  }

  public static long getShortTimeoutMs(InterstitialLoader loader) {
    return loader.shortTimeoutMs;
  }

  public static String getLogTag() {
    return LOG_TAG;
  }

  final boolean hasNoRequest() {
    return mediationRequest == null;
  }

  /**
   * Repeated calls do nothing, because the first call clears mediationRequest.
   */
  public final void destroy() {
    if (!hasNoRequest()) {
      setCurrent(null);
      MediationClient.cancel(mediationRequest);
      mediationRequest = null;
    }
  }
}
