/*
 * Builds the interstitial page URL in the background and loads it into the host's web view once
 * done. The background step fills offer-wall parameters from the screen orientation, the host's ad
 * source, the optional bt and bo extras, the ad id and a placement string. It then encodes them as
 * an "ow" request together with the request base's preference parameters and appends the result to
 * host.url.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;

import com.appbrain.InterstitialState;

import cmn.BackgroundTask;
import scm.proto.AdSource;
import scm.proto.OfferWallParams;
import scm.proto.OfferWallParamsBuilder;

final class BuildUrlTask extends BackgroundTask {
  final InterstitialHost host;
  final Bundle extras;
  final InterstitialState options;

  BuildUrlTask(InterstitialHost host, Bundle extras, InterstitialState options) {
    this.host = host;
    this.extras = extras;
    this.options = options;
  }

  @Override
  protected final Object doInBackground() {
    OfferWallParamsBuilder paramsBuilder = OfferWallParams.newBuilder();
    int orientation = host.context.getResources().getConfiguration().orientation;
    paramsBuilder.d();
    OfferWallParams.setOrientation(paramsBuilder.a, orientation);
    // A null source falls back to UNKNOWN_SOURCE; any other source is used as it is.
    if (host.source != null && host.source != AdSource.UNKNOWN_SOURCE) {
      paramsBuilder.setSource(host.source);
    } else if (host.source != null) {
      paramsBuilder.setSource(host.source);
    } else {
      paramsBuilder.setSource(AdSource.UNKNOWN_SOURCE);
    }

    // -1 marks an absent bt extra, so bt is set only when the bundle holds a value.
    int bt = extras.getInt("bt", -1);
    if (bt != -1) {
      paramsBuilder.d();
      OfferWallParams.setBt(paramsBuilder.a, bt);
    }
    if (extras.containsKey("bo")) {
      boolean bo = extras.getBoolean("bo");
      paramsBuilder.d();
      OfferWallParams.setBo(paramsBuilder.a, bo);
    }
    if (options.adId != null) {
      paramsBuilder.setAdId(options.adId.value);
    }
    // The placement gets the layout type appended; for example, placement "menu" on a full-screen
    // host becomes "menu&full", and an empty placement on a non-full-screen host gives just
    // "frag".
    String type = host.isFullScreen() ? "full" : "frag";
    String placementInfo = options.placement;
    if (!TextUtils.isEmpty(placementInfo)) {
      paramsBuilder.setPlacement(placementInfo + "&" + type);
    } else {
      paramsBuilder.setPlacement(type);
    }
    // Joins the encoded params with '&' when the URL already has a query string, and with '?'
    // otherwise.
    StringBuilder sb = new StringBuilder().append(host.url)
        .append(host.url.contains("?") ? "&" : "?");
    String params = InterstitialHost.encodeParams(host.requestBase.buildRequestWithParams(
        paramsBuilder.f(), "ow", host.requestBase.prefs.toParams(true)));
    return sb.append(params).toString();
  }

  @Override
  protected final void onPostExecute(Object result) {
    // Receives the string built by doInBackground.
    host.webView.loadUrl((String) result);
  }
}
