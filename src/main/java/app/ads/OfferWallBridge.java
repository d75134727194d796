/*
 * Web bridge for an interstitial dialog that exposes showOfferWall to JavaScript. JavaScript
 * interface calls arrive off the main thread, so the method posts an OfferWallRunnable that closes
 * the owning dialog on the main thread.
 */
package app.ads;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.appbrain.InterstitialState;

import cmn.MainThread;

final class OfferWallBridge extends WebBridge {
  final InterstitialDialog interstitial;

  public OfferWallBridge(InterstitialDialog interstitial, Context context, boolean enabled,
                           BridgeCallbacks callbacks, InterstitialState options) {
    super(context, enabled, callbacks, options);
    this.interstitial = interstitial;
  }

  /**
   * Called from JavaScript to show the offer wall.
   */
  @JavascriptInterface
  public final void showOfferWall() {
    MainThread.post(new OfferWallRunnable(this));
  }
}
