package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppBrain SDK's interstitial builder: no interstitial is ever ready, so a
 * preload tells the listener that none loaded, and showing shows nothing.
 */
public final class ae {
    private aj listener;

    /** Sets the placement. */
    public ae a(String placement) {
        return this;
    }

    public ae a(aj listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the ad id. */
    public ae a(a_2 adId) {
        return this;
    }

    /** Preloads an interstitial. */
    public void a(Context context) {
        final aj target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.a(ak.NO_FILL);
                }
            });
        }
    }

    /** Shows the interstitial, or with allowOther any ad; returns whether one was shown. */
    public boolean a(Context context, boolean allowOther) {
        return false;
    }
}
