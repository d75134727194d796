package cmn;

/**
 * Stand-in for the change notice of the maker's remote settings service, which can't be had
 * here: the settings never change, so a registered runnable never runs.
 */
public final class ChangeNotifier {
    private ChangeNotifier() {
    }

    public static void register(Runnable listener) {
    }

    public static void unregister(Runnable listener) {
    }
}
