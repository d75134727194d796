package app.ads;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): it counts the app's
 * events to time its offers; no offers come here, so events are dropped.
 */
public final class SharpenEffect {
    private static final SharpenEffect INSTANCE = new SharpenEffect();

    public static SharpenEffect getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
    }
}
