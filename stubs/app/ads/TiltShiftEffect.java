package app.ads;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): the SDK's screen-view
 * notice, handed to listener when the SDK shows a screen of its own; it has none here.
 */
public final class TiltShiftEffect {
    public static cmn.Callback listener;
    private final String name;

    TiltShiftEffect(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
