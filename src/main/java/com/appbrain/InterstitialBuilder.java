/*
 * Collects interstitial settings into one shared InterstitialState and drives its preload state
 * through NOT_PRELOADED, PRELOADING_FOR_MEDIATION, PRELOADED and SHOWN. preload() and show() both
 * lock that state and run doPreload, which either posts a MediatedPreloader or marks the state
 * PRELOADED at once and posts a notice to the listener. show() loads without mediation if nothing
 * was preloaded, then hands the state to InterstitialManager.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

import app.mediation.InterstitialLoader;
import app.ads.mediation.MediationChecker;
import cmn.Tasks;

public final class InterstitialBuilder {
    /**
     * Shared with MediatedPreloader and InterstitialManager, and it is also the monitor that
     * preload, show and MediatedPreloader lock on.
     */
    final InterstitialState state = new InterstitialState();
    public volatile boolean mediationEnabled = true;

    /**
     * Callers must hold the lock on state. show passes forceNoMediation as true.
     */
    private void doPreload(final Context context, boolean forceNoMediation) {
        if (state.preloadState == PreloadState.PRELOADED
                || state.preloadState == PreloadState.PRELOADING_FOR_MEDIATION) {
            Log.println(Log.WARN, "AppBrain", "Interstitial already preloaded.");
        }
        // The earlier mediated loader is detached from the state before a posted DiscardLoaderTask
        // receives it, so each preload starts without one.
        final InterstitialLoader previousMediatedLoader = state.mediatedLoader;
        state.setPreloadState(PreloadState.NOT_PRELOADED);
        if (previousMediatedLoader != null) {
            state.mediatedLoader = null;
            Tasks.post(new DiscardLoaderTask(this, previousMediatedLoader));
        }

        // Taken as locals so the posted tasks get the values from this moment.
        final AdId currentAdId = state.adId;
        final Callback listener = state.listener;
        // All four must hold. For example, a null adId gives false, and the state goes straight to
        // PRELOADED.
        final boolean shouldUseMediation = mediationEnabled
                && currentAdId != null
                && currentAdId.isInterstitial
                && MediationChecker.getInstance().isAvailable(currentAdId);

        if (shouldUseMediation && !forceNoMediation) {
            // Stays here until the posted MediatedPreloader runs, which checks for this exact
            // state.
            state.setPreloadState(PreloadState.PRELOADING_FOR_MEDIATION);
            Tasks.post(new MediatedPreloader(this, context, listener, currentAdId));
        } else {
            if (shouldUseMediation) {
                Log.println(Log.ERROR, "AppBrain", "Mediated interstitial did not call preload. Showing a normal interstitial instead.");
            }
            // The listener is told through a posted task, not inline under the lock.
            state.setPreloadState(PreloadState.PRELOADED);
            if (listener != null) {
                Tasks.post(new PreloadedNotifier(this, listener));
            }
        }
    }

    public final InterstitialBuilder preload(Context context) {
        synchronized (state) {
            doPreload(context, false);
            return this;
        }
    }

    /**
     * A null adId is accepted and clears it. A non-interstitial one is only logged, and the old
     * value is kept.
     */
    public final InterstitialBuilder setAdId(AdId adId) {
        if (adId == null || adId.isInterstitial) {
            state.adId = adId;
        } else {
            Log.println(Log.ERROR, "AppBrain", "Cannot set non-interstitial"
                    + " adId " + adId + " on InterstitialBuilder. AdId was not set.");
        }
        return this;
    }

    public final InterstitialBuilder setListener(Callback listener) {
        // A null argument leaves the field null, so a later call is still allowed.
        if (state.listener != null) {
            throw new IllegalStateException(
                    "You can only call either setListener() or setFinishOnExit() once");
        }
        state.listener = listener;
        return this;
    }

    public final InterstitialBuilder setDisplayType(DisplayType displayType) {
        state.displayType = displayType;
        return this;
    }

    public final InterstitialBuilder setPlacement(String placement) {
        state.placement = placement;
        return this;
    }

    public final boolean show(Context context, boolean skipDialog) {
        synchronized (state) {
            // Preloading here forces the non-mediated path, so the state reaches PRELOADED before
            // the manager sees it.
            if (state.preloadState == PreloadState.NOT_PRELOADED) {
                doPreload(context, true);
            }

            boolean result;
            if (skipDialog) {
                result = InterstitialManager.getInstance().showWithoutDialog(context, state);
            } else {
                result = InterstitialManager.getInstance().show(context, state);
            }
            // A failed show leaves the preload state as it was, so it can be shown again.
            if (result) {
                state.setPreloadState(PreloadState.SHOWN);
            }
            return result;
        }
    }

}
