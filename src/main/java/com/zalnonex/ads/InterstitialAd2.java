package com.zalnonex.ads;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * Encapsulate the details for an interstitial ad.
 */
public abstract class InterstitialAd2 {
    public final AdPlacement location;

    /**
     * Package-private so that Interstitials can drive the transitions; every ad starts in LOADING.
     */
    AdState state = AdState.LOADING;

    /**
     * If set, loading is retried automatically after an error and a new ad is loaded after the
     * interstitial is closed.
     */
    public boolean retryEnabled;
    /**
     * Error retry delay, growing 60, 72, 86, 103 s because the int compound assignment truncates.
     * It goes back to 60 after a successful load.
     */
    private int retryDelaySeconds = 60;

    /** Listener that will be fired when the interstitial is closed or immediately if it doesn't
     * show.
     */
    AdCallback closeListener;

    public InterstitialAd2(AdPlacement location) {
        this.location = location;
    }

    /**
     * Resets to the loading state and loads a new ad if the ad was already shown or failed.
     */
    final void reset() {
        // Only SHOWN or ERROR reload; in the other states this does nothing. The old listener is
        // dropped so it can't fire for the next ad.
        if (state == AdState.SHOWN || state == AdState.ERROR) {
            closeListener = null;
            state = AdState.LOADING;
            load();
        }
    }

    /** Called when the interstitial is being shown. */
    protected abstract void onShown();

    /** Called when the interstitial needs to load an ad. */
    protected abstract void load();

    /**
     * Should be called when the interstitial is loaded.
     */
    protected final void onLoaded() {
        retryDelaySeconds = 60;
        // The show request already passed the pause check when it was made, so the ad is shown
        // here without checking again.
        if (state == AdState.SHOW_WHEN_READY) {
            state = AdState.SHOWN;
            PreferenceManager.getDefaultSharedPreferences(Interstitials.appContext).edit().putLong("last_interstitial", System.currentTimeMillis()).apply();
            onShown();
        } else {
            state = AdState.READY;
        }
    }

    /**
     * Should be called when the interstitial cannot be loaded because of an error.
     */
    protected final void onError() {
        state = AdState.ERROR;
        if (closeListener != null) {
            closeListener.onFinished();
        }
        if (retryEnabled) {
            new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(this),
                    retryDelaySeconds * 1000L);
            retryDelaySeconds *= 1.2;
        }
    }

    /**
     * Should be called when the interstitial is closed by the user.
     */
    protected final void onClosed() {
        if (closeListener != null) {
            closeListener.onFinished();
        }
        if (retryEnabled) {
            reset();
        }
    }
}
