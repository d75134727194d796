package cmn;

/** On in debuggable builds; AppInit sets it. */
public final class DebugMode {
    static boolean enabled;

    private DebugMode() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
