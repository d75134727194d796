package com.appbrain;

/** Stand-in for the AppBrain SDK's remote settings: none are known, so callers keep defaults. */
public final class al {
    public String a(String key) {
        return null;
    }

    public String a(String key, String defaultValue) {
        return defaultValue;
    }
}
