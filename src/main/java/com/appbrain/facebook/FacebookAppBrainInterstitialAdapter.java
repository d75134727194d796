/*
 * Requests a Facebook interstitial for the placementId in the JSON params and reports results
 * through a FacebookInterstitialListener. The InterstitialAd is kept in a field so
 * showInterstitial can check isAdLoaded and onDestroy can destroy it.
 */
package com.appbrain.facebook;

import android.content.Context;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.facebook.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    static final String TAG = FacebookAppBrainInterstitialAdapter.class.getSimpleName();

    private InterstitialAd interstitial;

    @Override
    public void onDestroy() {
        // The null guard makes onDestroy a no-op before any request or when called twice.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void requestInterstitialAd(Context context, String params, InterstitialCallback callback) {
        String placementId;
        try {
            JSONObject json = new JSONObject(params);
            placementId = json.getString("placementId");
        } catch (JSONException e) {
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        interstitial = new InterstitialAd(context, placementId);
        interstitial.setAdListener(new FacebookInterstitialListener(this, callback));
        interstitial.loadAd();
    }

    @Override
    public boolean showInterstitial() {
        // Returns false when no request was made, after onDestroy, or while the ad has not
        // finished loading.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
            return true;
        }
        return false;
    }

}
