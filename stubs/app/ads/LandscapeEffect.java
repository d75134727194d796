package app.ads;

import android.app.Activity;

import scm.proto.Promotion;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): it shows a promotion's
 * page and reports to the handler; there are no promotions here, so it reports that none showed.
 */
public final class LandscapeEffect {
    private LandscapeEffect() {
    }

    public static void show(Activity activity, Promotion promotion, ActionHandler handler) {
        if (handler.canHandle(promotion)) {
            handler.onHandled(promotion, false);
        }
    }
}
