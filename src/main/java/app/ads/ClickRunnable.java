/*
 * Handles a click from the bridge. Unless the bridge is in the PRELOADED state, it marks the
 * bridge clicked, reports the click to the tracking URL and records an "ow_click" event. It then
 * notifies any listener and opens the redirect URL with a callback that carries the same click
 * data.
 */
package app.ads;

final class ClickRunnable implements Runnable {
  final WebBridge owner;
  final String trackingUrl;
  final String clickId;
  final String clickUrl;
  final String redirectUrl;
  final int adType;

  ClickRunnable(WebBridge owner, String trackingUrl, String clickId, String clickUrl, String redirectUrl, int adType) {
    this.owner = owner;
    this.trackingUrl = trackingUrl;
    this.clickId = clickId;
    this.clickUrl = clickUrl;
    this.redirectUrl = redirectUrl;
    this.adType = adType;
  }

  @Override
  public final void run() {
    boolean isNotPreloaded = owner.state != BridgeState.PRELOADED;
    if (isNotPreloaded) {
      // Record the click
      owner.markClicked();
      ClickTracker.reportClick(owner.context, trackingUrl, clickId, clickUrl);
      WaterReflectionEffect.getInstance().recordEvent("ow_click");
    }
    if (owner.listener != null) {
      owner.listener.onClick();
    }

    // isNotPreloaded is passed on so the callback sees whether this run reported the click.
    ClickCallback cb = new ClickCallback(isNotPreloaded, trackingUrl, clickId, clickUrl, adType);
    ClickTracker.openUrl(owner.context, redirectUrl, cb);
  }
}
