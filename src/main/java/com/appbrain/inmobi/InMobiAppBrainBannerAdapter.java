/*
 * Creates an InMobi banner for the host, returning null instead of a banner when the Context is
 * not an Activity, the params cannot be parsed or the SDK fails to start. Config parsing and
 * one-time SDK start go through InMobiSdkHelper; the banner then gets fixed layout params and a
 * listener, and is wrapped in an InMobiBannerView.
 */
package com.appbrain.inmobi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import cmn.UiUtils;
import cmn.Units;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.BannerCallback;
import com.appbrain.mediation.MediatedBanner;
import com.inmobi.ads.InMobiBanner;

public class InMobiAppBrainBannerAdapter implements AppBrainBannerAdapter {
    static final String TAG = InMobiAppBrainBannerAdapter.class.getSimpleName();

    @Override
    public MediatedBanner createBanner(Context context, String params, BannerCallback callback) {
        if (!(context instanceof Activity)) {
            Log.println(Log.ERROR, "AppBrain",
                    "The InMobi banner only works if the Context is an Activity.");
            return null;
        }
        Activity activity = (Activity) context;
        InMobiConfig config = InMobiSdkHelper.parseConfig(params);
        if (config == null) {
            return null;
        }
        // SDK start happens only on the first successful call; after that initSdk returns true
        // without using accountId.
        if (!InMobiSdkHelper.initSdk(activity, config.accountId)) {
            return null;
        }
        InMobiBanner banner = new InMobiBanner(activity, config.placementId);
        // Large screens get 728 by 90 dp, others 320 by 50 dp; both sizes are given in dp and
        // converted by Units.dpToPx.
        if (UiUtils.isLargeScreen(context)) {
            banner.setLayoutParams(new ViewGroup.LayoutParams(Units.dpToPx(728.0F), Units.dpToPx(90.0F)));
        } else {
            banner.setLayoutParams(new ViewGroup.LayoutParams(Units.dpToPx(320.0F), Units.dpToPx(50.0F)));
        }
        banner.setListener(new InMobiBannerListener(this, callback));
        return new InMobiBannerView(this, banner);
    }
}
