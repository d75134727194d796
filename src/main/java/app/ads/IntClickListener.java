/*
 * Logs each interstitial click as an int_click event, tagged with the i_id setting and valued 1
 * when open.
 */
package app.ads;

import ads.Analytics;

final class IntClickListener implements cmn.Callback {
    @Override
    public final void onResult(Object value) {
        boolean open = (Boolean) value;
        Analytics.trackEvent("int_click", WaterReflectionEffect.get().getSetting("i_id", "new_green"), "", open ? 1 : 0);
    }
}
