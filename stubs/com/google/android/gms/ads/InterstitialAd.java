package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

/**
 * Stand-in for AdMob's interstitial, which can't be had here: no ad loads, so a load tells the
 * listener that there was none to fill, and showing shows nothing.
 */
public final class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setPlayStorePurchaseParams(PlayStorePurchaseListener listener, String publicKey) {
    }

    public void loadAd(AdRequest request) {
        final AdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public void show() {
    }
}
