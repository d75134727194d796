/*
 * Builds the UrlFileCache for the interstitial page, with its extra parameter encoded from the
 * default offer-wall params under "ow". It then calls InterstitialDialog.prepare before returning
 * the cache as the Callable result.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Callable;

import scm.proto.OfferWallParams;

/**
 * Creates the url file cache for the interstitial.
 */
final class InterstitialLoader implements Callable {
  final Context context;

  InterstitialLoader(Context context) {
    this.context = context;
  }

  @Override
  public final Object call() {
    String extraParam = InterstitialHost.encodeParams(
        new ParamEncoder(context).encode(OfferWallParams.getDefaultInstance(), "ow"));
    UrlFileCache cacheNow = new UrlFileCache(context, "appbrain/interstitial.html", "inturl",
        extraParam);
    InterstitialDialog.prepare();
    return cacheNow;
  }
}
