/*
 * Checks that interstitials with no ad to show report false, and that the exit path still calls
 * its close listener.
 */
package com.zalnonex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {
    @Test
    public void anExitInterstitialWithNoAdCallsItsCloseListenerAtOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd2 ad = Interstitials.create(activity, AdPlacement.EXIT);
        // Lets work queued by create run before showing.
        Wait.until(() -> true);
        final AtomicInteger closed = new AtomicInteger();

        boolean shown = Interstitials.showWithCloseListener(activity, ad, new AdCallback() {
            @Override
            public void onFinished() {
                closed.incrementAndGet();
            }
        });

        assertFalse(shown);
        // onFinished has run exactly once by the time showWithCloseListener returns, with no wait
        // between.
        assertEquals(1, closed.get());
        // The in-app interstitial after a save finds no ad either, and shows nothing.
        assertFalse(Interstitials.show(activity, Interstitials.create(activity, AdPlacement.IN_APP), AdPlacement.IN_APP));
    }
}
