package app.ads;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): its settings, of
 * which none are known here.
 */
public final class WaterReflectionEffect {
    private static final WaterReflectionEffect INSTANCE = new WaterReflectionEffect();

    public static WaterReflectionEffect get() {
        return INSTANCE;
    }

    public String getSetting(String key, String defaultValue) {
        return defaultValue;
    }
}
