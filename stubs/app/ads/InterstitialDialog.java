package app.ads;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): its interstitial
 * screen, which reports clicks to the callback; no interstitial shows here.
 */
public final class InterstitialDialog {
    static cmn.Callback clickCallback;

    private InterstitialDialog() {
    }

    public static void setClickCallback(cmn.Callback callback) {
        clickCallback = callback;
    }
}
