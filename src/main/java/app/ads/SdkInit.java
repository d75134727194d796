/*
 * Starts the ad SDK for an app. start initializes AppBrain and then runs setup, which wires the
 * analytics callbacks, configures the feedback prompt from remote settings and arranges overlay
 * display for the current activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.appbrain.AppBrainActivity;

import ads.Analytics;

public final class SdkInit {
    /**
     * A missing or unparsable value returns the default; for example, a feedback_cutoff of "abc"
     * gives 3.9.
     */
    private static double getDouble(com.appbrain.al settings, String key, double defaultVal) {
        String value = settings.a(key);
        if (value != null) {
            try {
                defaultVal = Double.parseDouble(value);
            } catch (Exception ignored) {
            }
        }
        return defaultVal;
    }

    public static void start(Context context) {
        com.appbrain.j.a(context);
        setup(context);
    }

    public static void setup(Context context) {
        Analytics.init(context);
        TiltShiftEffect.listener = new EventForwarder();
        InterstitialDialog.setClickCallback(new IntClickListener());
        com.appbrain.al settings = com.appbrain.j.b();
        double cutoff = getDouble(settings, "feedback_cutoff", 3.9);
        int period = (int) getDouble(settings, "feedback_period", 3);
        int maxShow = (int) getDouble(settings, "feedback_maxshow", 3);
        String simpleT = settings.a("feedback_simple_title", null);
        String simpleM = settings.a("feedback_simple_message", null);
        double simplePerc = getDouble(settings, "feedback_simple_percentage", 0);
        // Picks the simple prompt on each call with probability feedback_simple_percentage. A
        // value of 0 never picks it, and 0.25 picks it about one call in four.
        boolean useSimple = Math.random() < simplePerc;
        FeedbackManager.configure(settings.a("feedback_text", null), cutoff,
                settings.a("feedback_after", null), period, maxShow,
                useSimple, simpleT, simpleM);
        // AppBrain's own activity gets no overlay. A listenable activity refreshes overlays
        // through its lifecycle, and any other activity shows the overlay once, now.
        Activity activity = cmn.Activities.fromContext(context);
        if (activity != null && !(activity instanceof AppBrainActivity)) {
            if (activity instanceof cmn.ListenableActivity) {
                ((cmn.ListenableActivity) activity).addListener(new OverlayRefresher(activity));
            } else {
                OverlayManager.showOverlay(activity);
            }
        }
    }
}
