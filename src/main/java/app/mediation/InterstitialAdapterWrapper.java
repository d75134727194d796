/*
 * Pairs an interstitial adapter with its network and turns any Throwable from showing or
 * requesting into a false result, logged at INFO under the tag AppBrain.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

public final class InterstitialAdapterWrapper {
  final AppBrainInterstitialAdapter adapter;
  final com.zalnonex.b.a.f network;

  InterstitialAdapterWrapper(AppBrainInterstitialAdapter adapter,
      com.zalnonex.b.a.f network) {
    this.adapter = adapter;
    this.network = network;
  }

  public final boolean show() {
    try {
      return adapter.showInterstitial();
    } catch (Throwable tr) {
      Log.println(Log.INFO, "AppBrain", "Error showing interstitial: " + network + ", " + tr);
    }
    return false;
  }

  /**
   * A true result only means the request call returned without throwing; the outcome arrives later
   * through listener. On false, InterstitialLoader.loadNext fails the attempt with ERROR.
   */
  final boolean requestAd(Context context, String unitId,
      com.appbrain.mediation.k listener) {
    try {
      adapter.requestInterstitialAd(context, unitId, listener);
      return true;
    } catch (Throwable tr) {
      Log.println(Log.INFO, "AppBrain", "Error requesting interstitial: " + network + ", " + tr);
    }
    return false;
  }
}
