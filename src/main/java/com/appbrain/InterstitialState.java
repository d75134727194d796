/*
 * Holds an interstitial's settings and its live preload state in one object, which
 * InterstitialBuilder and MediatedPreloader lock to coordinate. preloadState, mediatedLoader and
 * listener are transient, so Java serialization skips them.
 */
package com.appbrain;

import java.io.Serializable;

import app.mediation.InterstitialLoader;

/**
 * An object to hold the state of an interstitial.
 */
public final class InterstitialState implements Serializable {
    public transient volatile PreloadState preloadState
        = PreloadState.NOT_PRELOADED;

    public volatile int formatType = FormatType.DEFAULT;

    public volatile int sizeMode = SizeMode.DEFAULT;

    public volatile DisplayType displayType = DisplayType.DIALOG;

    public volatile String placement;

    public volatile AdId adId;

    public transient volatile InterstitialLoader mediatedLoader;

    public transient volatile Callback listener;

    public InterstitialState() { }

    /**
     * Copies every field, including the loader and listener references, so the copy and the
     * original share them.
     */
    public InterstitialState(InterstitialState orig) {
        formatType = orig.formatType;
        sizeMode = orig.sizeMode;
        placement = orig.placement;
        displayType = orig.displayType;
        adId = orig.adId;
        mediatedLoader = orig.mediatedLoader;
        preloadState = orig.preloadState;
        listener = orig.listener;
    }

    /**
     * Locks this object, the same monitor that the builder and the preloader hold.
     */
    final synchronized void setPreloadState(PreloadState state) {
        preloadState = state;
    }

    /**
     * Only formatType and sizeMode decide this.
     */
    public final boolean isDefault() {
        // Placement, display type and ad id are not compared
        return formatType == FormatType.DEFAULT
                && sizeMode == SizeMode.DEFAULT;
    }

}
