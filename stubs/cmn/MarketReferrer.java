package cmn;

import android.content.Context;

/**
 * Stand-in for the app store's install referrer service, which can't be had here: no referrer
 * ever arrives, so listeners never run and get() reads null.
 */
public final class MarketReferrer {
    private MarketReferrer() {
    }

    public static void addListener(Runnable listener) {
    }

    public static String get(Context context) {
        return null;
    }
}
