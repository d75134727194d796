package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (sign-in and Graph API), which can't be had here. This class
 * only records that the app initialised it. See GraphRequest for where the photos come from.
 */
public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void sdkInitialize(Context context, int callbackRequestCodeOffset) {
        initialized = true;
    }
}
