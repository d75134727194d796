package com.appbrain;

import android.content.Context;

/**
 * Stand-in for the AppBrain ad SDK's entry point (the maker's own SDK, which can't be had here).
 * The names are the ones the app calls. The SDK has no ads and no remote settings here.
 */
public final class j {
    private static final al SETTINGS = new al();

    private j() {
    }

    /** Initialises the SDK for a context. */
    public static void a(Context context) {
    }

    /** Initialises the SDK for the application. */
    public static void b(Context context) {
    }

    /** The SDK's remote settings. */
    public static al b() {
        return SETTINGS;
    }

    /** The ad service. */
    public static AdService a() {
        return AdService.getInstance();
    }

    /** Marks a finished user action, after which the SDK may show an offer. */
    public static void c() {
    }
}
