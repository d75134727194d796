/*
 * Builds a Facebook AdView banner from JSON params holding placementId, returning null when the
 * JSON or that key is invalid. The height is 90 on large screens and 50 otherwise. The listener
 * relays SDK events to the BannerCallback, and the returned FacebookBannerView loads, exposes and
 * destroys the AdView.
 */
package com.appbrain.facebook;

import android.content.Context;

import cmn.UiUtils;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.BannerCallback;
import com.appbrain.mediation.MediatedBanner;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAppBrainBannerAdapter implements AppBrainBannerAdapter {
    private static final String TAG = FacebookAppBrainBannerAdapter.class.getSimpleName();

    @Override
    public MediatedBanner createBanner(Context context, String params, BannerCallback callback) {
        String placementId;
        try {
            JSONObject json = new JSONObject(params);
            placementId = json.getString("placementId");
        } catch (JSONException e) {
            return null;
        }
        AdSize adsize = UiUtils.isLargeScreen(context) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        AdView adView = new AdView(context, placementId, adsize);
        // The listener is attached before the view is returned, so it is in place before the host
        // can call loadAd.
        adView.setAdListener(new FacebookBannerListener(this, callback));
        return new FacebookBannerView(this, adView);
    }
}
