/*
 * Requests an InMobi interstitial for the host; requestInterstitialAd and onDestroy assert they
 * run on the UI thread. A request checks for an Activity, parses config, starts the SDK once, then
 * builds an InMobiInterstitialListener and an InMobiInterstitial and hands loading to
 * InMobiLoadRunnable. The listener's displayed and loaded flags are shared with showInterstitial
 * and the runnable, and onDestroy only drops the references.
 */
package com.appbrain.inmobi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cmn.Checks;
import cmn.UiUtils;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.inmobi.ads.InMobiInterstitial;

public class InMobiAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {

    static final String TAG = InMobiAppBrainInterstitialAdapter.class.getSimpleName();

    /**
     * Package-private so InMobiLoadRunnable can reach the ad and reset its listener's loaded flag.
     */
    InMobiInterstitial interstitial;
    InMobiInterstitialListener adListener;
    private InterstitialCallback callback;

    @Override
    public void onDestroy() {
        Checks.checkState(UiUtils.isUiThread(), "onDestroy called from non-ui thread.");
        if (interstitial != null) {
            interstitial = null;
        }
        if (callback != null) {
            callback = null;
        }
        if (adListener != null) {
            adListener = null;
        }
    }

    @Override
    public void requestInterstitialAd(Context context, String params, InterstitialCallback callback) {
        Checks.checkState(UiUtils.isUiThread(), "requestInterstitialAd called from non-ui thread.");
        if (!(context instanceof Activity)) {
            Log.println(Log.ERROR, "AppBrain",
                    "The InMobi interstitial only works if the Context is an Activity.");
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        Activity activity = (Activity) context;
        InMobiConfig config = InMobiSdkHelper.parseConfig(params);
        if (config == null) {
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        if (!InMobiSdkHelper.initSdk(activity, config.accountId)) {
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        // Fields are set only after every check passes, so a failed request leaves earlier state
        // untouched.
        this.callback = callback;
        adListener = new InMobiInterstitialListener(callback);
        interstitial = new InMobiInterstitial(activity, config.placementId, adListener);
        // InMobiLoadRunnable re-checks interstitial for null, so if onDestroy clears the field
        // before the runnable runs, no load starts.
        UiUtils.runOnUiThread(new InMobiLoadRunnable(this));
    }

    @Override
    public boolean showInterstitial() {
        // The verify condition is false once the listener has seen onAdDisplayed or
        // onAdDisplayFailed for this ad; displayed is then reset before showing.
        Checks.verify(!adListener.displayed, "Calling show on the same interstitial twice");
        adListener.displayed = false;
        boolean result = false;
        // isReady gates the show; without a ready ad the method returns false and no SDK call is
        // made.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
            result = true;
        }
        return result;
    }
}
