/*
 * Builds a new AppBrainAdLoader for each placement and does not use the activity argument.
 */
package com.zalnonex.ads;

import android.app.Activity;

final class AppBrainAdFactory implements InterstitialCreator {

    @Override
    public final InterstitialAd2 createAd(Activity activity, AdPlacement placement) {
        return new AppBrainAdLoader(this, placement);
	}

}
