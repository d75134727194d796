/*
 * Pairs a banner adapter with its network and keeps exceptions thrown while the adapter creates a
 * banner from reaching callers, logging them at INFO under the tag AppBrain.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainBannerAdapter;

final class BannerAdapterWrapper {
  private final AppBrainBannerAdapter adapter;
  private final com.zalnonex.b.a.f network;

  BannerAdapterWrapper(AppBrainBannerAdapter adapter, com.zalnonex.b.a.f network) {
    this.adapter = adapter;
    this.network = network;
  }

  /**
   * Returns null if the adapter throws. BannerLoader.loadNext then records ERROR for this option
   * and tries the next one.
   */
  final com.appbrain.mediation.j createBanner(Context context, String adId,
      com.appbrain.mediation.i listener) {
    com.appbrain.mediation.j banner = null;
    try {
      banner = adapter.createBanner(context, adId, listener);
    } catch (Throwable tr) {
      Log.println(Log.INFO, "AppBrain", "Error creating banner: " + network + ", " + tr);
    }
    return banner;
  }
}
