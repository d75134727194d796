package app.ads;

import android.app.Activity;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): its offer wall, which
 * has no offers here and shows nothing.
 */
public final class ImageStats {
    private ImageStats() {
    }

    public static void show(Activity activity, com.appbrain.b options) {
    }
}
