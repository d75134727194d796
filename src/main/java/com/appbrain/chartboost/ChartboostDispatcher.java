/*
 * Forwards each Chartboost delegate callback to the delegate registered under the same location in
 * DelegateRegistry, so one global SDK delegate can serve several locations. Every method looks up
 * the location string in the shared static map and drops the event when nothing is registered, as
 * happens after onDestroy removed the location. Rewarded video callbacks are forwarded the same
 * way, though ChartboostInterstitialListener does not override them.
 */
package com.appbrain.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

final class ChartboostDispatcher extends ChartboostDelegate {


    @Override
    public final void didCacheInterstitial(String str) {
        // The map is raw and returns Object, hence the cast; a location with no registered
        // delegate yields null.
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didCacheInterstitial(str);
        }
    }

    @Override
    public final void didCacheRewardedVideo(String str) {
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didCacheRewardedVideo(str);
        }
    }

    @Override
    public final void didClickInterstitial(String str) {
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didClickInterstitial(str);
        }
    }

    @Override
    public final void didCloseInterstitial(String str) {
        // A close for a location that was removed is dropped, so a torn-down request receives no
        // further events.
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didCloseInterstitial(str);
        }
    }

    @Override
    public final void didCompleteRewardedVideo(String str, int i) {
        // The int argument is passed through unchanged.
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didCompleteRewardedVideo(str, i);
        }
    }

    @Override
    public final void didDismissInterstitial(String str) {
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didDismissInterstitial(str);
        }
    }

    @Override
    public final void didDisplayInterstitial(String str) {
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didDisplayInterstitial(str);
        }
    }

    @Override
    public final void didFailToLoadInterstitial(String str, CBError.CBImpressionError cbError) {
        // The impression error is handed on as is; the listener decides whether it counts as no
        // fill.
        ChartboostDelegate delegate = (ChartboostDelegate) DelegateRegistry.delegates.get(str);
        if (delegate != null) {
            delegate.didFailToLoadInterstitial(str, cbError);
        }
    }
}
