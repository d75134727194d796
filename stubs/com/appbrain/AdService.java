package com.appbrain;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the AppBrain SDK's ad service: no ad and no more-apps offer is ever there. */
public final class AdService {
    private static final AdService INSTANCE = new AdService();

    public static AdService getInstance() {
        return INSTANCE;
    }

    /** Whether an interstitial can be shown to this context: never here. */
    public boolean a(Context context) {
        return false;
    }

    /** Shows the more-apps offer; the stand-in has none, so nothing is shown. */
    public void showMoreApps(Activity activity) {
    }
}
