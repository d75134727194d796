/*
 * Runs on the main thread to close the interstitial dialog owned by the given bridge.
 */
package app.ads;

final class OfferWallRunnable implements Runnable {
  final OfferWallBridge bridge;

  OfferWallRunnable(OfferWallBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void run() {
    InterstitialDialog.close(bridge.interstitial);
  }
}
