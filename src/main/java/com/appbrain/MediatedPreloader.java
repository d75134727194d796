/*
 * Runs after preload posts it and, if the state is still PRELOADING_FOR_MEDIATION, creates the
 * mediated InterstitialLoader, stores it in the builder's state and marks it PRELOADED. It then
 * asks MediationConfigCache for the interstitial config, passing a callback bound to that loader.
 */
package com.appbrain;

import android.content.Context;

import app.mediation.InterstitialConfigCallback;
import app.mediation.InterstitialLoader;
import app.mediation.MediationConfigCache;
import scm.model.AdType;

/**
 * Preloads mediated interstitial requests asynchronously
 */
final class MediatedPreloader implements Runnable {
    final Context context;
    final Callback listener;
    final AdId adId;
    final InterstitialBuilder builder;

    MediatedPreloader(InterstitialBuilder builder, Context context, Callback listener, AdId adId) {
        this.builder = builder;
        this.context = context;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public final void run() {
        // Same monitor as preload and show, so the check and the store below happen as one step.
        synchronized (builder.state) {
            // The state may change between posting and running. For example, after a successful
            // show it is SHOWN, and no loader is created.
            if (builder.state.preloadState != PreloadState.PRELOADING_FOR_MEDIATION) {
                new StringBuilder(
                        "No longer in preloading for medation. Won't set MediatedInterstitialLoader"
                        + " in state ").append(builder.state.preloadState);
                return;
            }
            // MediatedListener wraps the builder and the listener that were captured when preload
            // ran.
            InterstitialLoader mediatedLoader = InterstitialLoader.create(
                    context, adId, new MediatedListener(builder, listener));
            builder.state.mediatedLoader = mediatedLoader;
            builder.state.setPreloadState(PreloadState.PRELOADED);

            new StringBuilder("Interstitial request for: ").append(mediatedLoader.adId);
            // The config request is made while the lock is still held.
            MediationConfigCache.getInstance().request(mediatedLoader.adId, AdType.INTERSTITIAL,
                    new InterstitialConfigCallback(mediatedLoader));
        }
    }
}
