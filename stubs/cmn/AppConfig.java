package cmn;

/**
 * Stand-in for the maker's remote settings service, which can't be had here: no setting is
 * known, so every key reads null and callers keep their defaults.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return null;
    }
}
