/*
 * Adapts the Chartboost SDK to the AppBrain interstitial interface. A request reads appId,
 * appSignature and location from the JSON params, starts the SDK against the Activity, registers a
 * per-location listener in DelegateRegistry and asks Chartboost to cache an interstitial. The
 * requested flag stays true until the listener reports the ad cached or failed, and
 * showInterstitial shows only once it is false. onDestroy moves the SDK through pause, stop and
 * destroy and removes the location's delegate; the listener calls it after a close, dismissal or
 * load failure.
 */
package com.appbrain.chartboost;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cmn.Debug;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mediation.InterstitialCallback;
import com.zalnonex.adconfig.AdSource;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
 private static final String TAG = 
            ChartboostAppBrainInterstitialAdapter.class.getSimpleName();

    private Activity activity;
    private String location;
    /**
     * True from the request until the listener sees the ad cached or failed; package-private so
     * ChartboostInterstitialListener can clear it.
     */
    boolean requested;

    @Override
    public void onDestroy() {
        // Lifecycle calls run in the reverse order of the onCreate, onStart, onResume sequence in
        // a request; the null guards make a repeated call a no-op.
        if (activity != null) {
            Chartboost.onPause(activity);
            Chartboost.onStop(activity);
            Chartboost.onDestroy(activity);
            activity = null;
        }
        if (location != null) {
            DelegateRegistry.removeDelegate(location);
            location = null;
        }
    }

    @Override
    public void requestInterstitialAd(Context context, String params, InterstitialCallback callback) {
        // The Chartboost lifecycle calls take an Activity, so any other Context fails the request
        // before anything is stored.
        if (!(context instanceof Activity)) {
            Log.println(Log.ERROR, "AppBrain",
                    "The Chartboost interstitial only works if the Context is an Activity");
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        activity = (Activity) context;
        String appId;
        String signature;
        try {
            JSONObject json = new JSONObject(params);
            appId = json.getString("appId");
            signature = json.getString("appSignature");
            location = json.getString("location");
        } catch (JSONException e) {
            callback.onAdFailed(AdSource.ERROR);
            return;
        }
        Chartboost.startWithAppId(activity, appId, signature);
        if (Debug.isEnabled()) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
        Chartboost.onResume(activity);
        
        // Set before caching starts so a showInterstitial call made before the cache callback
        // returns false.
        requested = true;
        // Registered before cacheInterstitial so the dispatcher finds a listener for this location
        // when the cache callback arrives.
        DelegateRegistry.registerDelegate(location, new ChartboostInterstitialListener(this, callback));
        Chartboost.cacheInterstitial(location);
    }

    @Override
    public boolean showInterstitial() {
        if (location != null && !requested) {
            Chartboost.showInterstitial(location);
            return true;
        }
        return false;
    }
}
