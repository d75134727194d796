package com.appbrain;

import android.content.Context;

/**
 * Handles preloading and showing of interstitials.
 */
public interface InterstitialHandler {
    /**
     * Preloads an interstitial.
     * @param context The context to load the ad for
     */
    void preload(Context context);

    /**
     * Shows the interstitial.
     *
     * @return true if the interstitial could be shown.
     */
    boolean show(Context context);

    /**
     * Preloads an interstitial specified by the given InterstitialState.
     */
    @Deprecated
    boolean preloadFor(Context context, InterstitialState state);

    /**
     * Shows an interstitial matching the state parameters.
     */
    @Deprecated
    boolean showFor(Context context, InterstitialState state);
}
