package com.zalnonex.ads;

import android.app.Activity;

/**
 * Creates interstitials for a certain location.
 */
public interface InterstitialCreator {
    /**
     * Creates a new ad for this location.
     */
    InterstitialAd2 createAd(Activity activity, AdPlacement placement);
}
