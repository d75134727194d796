/*
 * Receives InMobi interstitial events for one request and forwards the meaningful ones to the
 * InterstitialCallback, each only while enabled is true. It keeps loaded and displayed flags that
 * the adapter and InMobiLoadRunnable read and reset: a load success sets loaded, and a display or
 * a display failure sets displayed. A load failure goes through reportError, except a
 * REQUEST_PENDING status, which posts a DelayedErrorRunnable to the main looper after 3000 ms. The
 * remaining SDK events only build a log string.
 */
package com.appbrain.inmobi;

import android.os.Handler;
import android.os.Looper;

import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

final class InMobiInterstitialListener implements InMobiInterstitial.InterstitialAdListener2 {
    /**
     * Gates every forward to the callback; while false, all events are dropped.
     */
    boolean enabled = true;
    /**
     * Set on a successful load and cleared by InMobiLoadRunnable before each load.
     */
    boolean loaded = false;
    /**
     * Set by onAdDisplayed or onAdDisplayFailed; showInterstitial checks it is still false before
     * showing.
     */
    boolean displayed = false;

    private final InterstitialCallback callback;

    InMobiInterstitialListener(InterstitialCallback callback) {
        this.callback = callback;
    }

    /**
     * Maps a failed load status to a result: a NO_FILL status gives AdSource.NO_FILL, every other
     * status AdSource.ERROR.
     */
    final void reportError(InMobiAdRequestStatus status) {
        // Log messages in this class are built but not emitted.
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("Inmobi mediation error: ").append(status.getMessage()).append(" (")
                .append(status.getStatusCode()).append(")");
        boolean noFill =
                status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL;
        callback.onAdFailed(noFill ? AdSource.NO_FILL : AdSource.ERROR);
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdDismissed. Enabled: ").append(enabled);
        if (enabled) {
            // Dismissal reports onAdClosed and leaves loaded and displayed as they are.
            callback.onAdClosed();
        }
    }

    @Override
    public final void onAdDisplayFailed(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdDisplayFailed. Enabled: ").append(enabled);
        if (enabled) {
            // A display failure also counts as displayed, so showInterstitial's check treats this
            // ad as used.
            displayed = true;
            callback.onAdFailed(AdSource.ERROR);
        }
    }

    @Override
    public final void onAdDisplayed(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdDisplayed. Enabled: ").append(enabled);
        if (enabled) {
            displayed = true;
            callback.onAdDisplayed();
        }
    }

    @Override
    public final void onAdInteraction(InMobiInterstitial ad, Map params) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdInteraction. Enabled: ").append(enabled);
        if (enabled) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdLoadFailed. Enabled: ").append(enabled);
        if (enabled) {
            // Example: a REQUEST_PENDING status builds a DelayedErrorRunnable from this listener
            // and the status and runs it on the main thread 3000 ms later, while a NO_FILL status
            // goes straight to reportError and reports NO_FILL.
            if (status.getStatusCode() == InMobiAdRequestStatus.StatusCode.REQUEST_PENDING) {
                // The request is still pending: handle it again after a delay.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedErrorRunnable(this, status),
                        3000);
            } else {
                reportError(status);
            }
        }
    }

    @Override
    public final void onAdLoadSucceeded(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdLoadSucceeded. Enabled: ").append(enabled);
        if (enabled) {
            // Set before notifying, so code reading loaded during the callback already sees true.
            loaded = true;
            callback.onAdLoaded();
        }
    }

    /**
     * This and the events below only build a log string; their if-blocks are empty, so nothing is
     * forwarded whether or not enabled is set.
     */
    @Override
    public final void onAdReceived(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdReceived. Enabled: ").append(enabled);
        if (!enabled) {
        }
    }

    @Override
    public final void onAdRewardActionCompleted(InMobiInterstitial ad, Map reward) {
        // We don't do anything rewards related
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdRewardActionCompleted. Enabled: ").append(enabled);
        if (!enabled) {
        }
    }

    @Override
    public final void onAdWillDisplay(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onAdWillDisplay. Enabled: ").append(enabled);
        if (!enabled) {
        }
    }

    @Override
    public final void onUserLeftApplication(InMobiInterstitial ad) {
        String tag = InMobiAppBrainInterstitialAdapter.TAG;
        new StringBuilder("onUserLeftApplication. Enabled: ").append(enabled);
        if (!enabled) {
        }
    }
}
