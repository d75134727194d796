/*
 * Forwards each reported TiltShiftEffect's name to Analytics as a screen view.
 */
package app.ads;

import ads.Analytics;

final class EventForwarder implements cmn.Callback {
    @Override
    public final void onResult(Object value) {
        Analytics.trackScreen(((TiltShiftEffect) value).getName());
    }
}
