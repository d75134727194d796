package com.zalnonex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cmn.Log2;
import cmn.Session;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Wrapper for AppBrain and possibly other interstitial ad networks.
 */
public class Interstitials {
    /**
     * Also used as the log tag name; it carries no behaviour.
     */
    private static final String TAG = Interstitials.class.getSimpleName();

    /**
     * Maps AdPlacement to InterstitialCreator. It stays null until the first call that takes a
     * Context, and is then filled once for every AdPlacement value.
     */
    private static Map creators;

    /** If false, never show any interstitials. */
    private static boolean enabled = true;
    /**
     * If true, interstitials will only be shown if a certain time has passed since the session
     * start.
     */
    private static volatile boolean sessionStartEnabled = true;
    private static long earliestUse;

    /**
     * Application context, replaced on every initialize call so no Activity is held.
     * InterstitialAd2.onLoaded reads it to record the show time.
     */
    static Context appContext;

    private Interstitials() {
    }

    /**
     * Factory method that returns the interstitial data which tries to load the ad.
     * <p>
     * Returns null if interstitials are disabled or no creator exists for the location.
     */
    public static InterstitialAd2 create(Activity activity, AdPlacement location) {
        // Must run first, because creators is null until initialized and the enabled flag comes
        // from preferences.
        initialize(activity);
        InterstitialCreator creator = (InterstitialCreator) creators.get(location);
        Log2.check(creator != null, "No creator for location " + location);
        if (enabled && creator != null) {
            return creator.createAd(activity, location);
        }
        return null;
    }

    /**
     * Convenience method that shows the interstitial, creating and loading one for the location
     * if needed and showing it once it is ready.
     *
     * @return true if an interstitial was started or will be started once loaded.
     * @see #showWithCloseListener(Activity, InterstitialAd2, AdCallback)
     */
    public static boolean show(Activity activity, InterstitialAd2 d, AdPlacement location) {
        return showInternal(activity, d, true, null, location);
    }

    /**
     * Convenience method that shows the interstitial only if it is already ready.
     *
     * @param closeListener will be called when the interstitial is closed or immediately if no interstitial was shown.
     * @return true if an interstitial was started.
     */
    public static boolean showWithCloseListener(Activity activity, InterstitialAd2 d,
                                                AdCallback closeListener) {
        return showInternal(activity, d, false, closeListener, null);
    }

    /**
     * Display the interstitial ad if the data is currently in a suitable state, or, if loadIfNeeded
     * is set, show it as soon as it has been loaded.
     *
     * @return true if an interstitial ad was displayed or will be displayed once loaded, otherwise false.
     * When false is returned, the close listener has already been called.
     */
    private static boolean showInternal(Activity activity, InterstitialAd2 data,
                                        boolean loadIfNeeded, AdCallback closeListener, AdPlacement requestedLocation) {
        initialize(activity);
        // The message is built but not output.
        new StringBuilder("Show interstitial? Data: ").append(data == null ? "null" : data.state)
                .append(", maybe: false, waitForLoad: ").append(loadIfNeeded)
                .append(", closeListener: ").append(closeListener != null);

        if (requestedLocation != null && data != null) {
            Log2.check(requestedLocation == data.location, "requested location should match show "
                    + requestedLocation + " vs " + data.location);
        }

        // This only warns; the show still goes ahead on a finishing Activity.
        if (activity.isFinishing()) {
            Log2.warn("Better not show an interstitial on a finishing Activity, use a closeListener to finish the Activity after the interstitial is closed.");
        }

        boolean result;
        // A data object is shown at most once. Reset reloads it only from SHOWN, so a pending
        // SHOW_WHEN_READY is left unchanged, and the caller gets false.
        if (data != null && (data.state == AdState.SHOWN || data.state == AdState.SHOW_WHEN_READY)) {
            Log2.warn("Don't try to show the same InterstitialData more than once. If the show method returns true, preload new data before calling show again.");
            data.reset();
            result = fireCloseListener(closeListener);
        } else if (!shouldShowInterstitial()) {
            result = fireCloseListener(closeListener);
        } else if (data != null && data.state == AdState.READY) {
            data.closeListener = closeListener;
            data.state = AdState.SHOWN;
            // This is the same key shouldShowInterstitial reads. It is written before onShown so
            // the pause counts from this show.
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("last_interstitial", System.currentTimeMillis())
                    .apply();
            data.onShown();
            result = true;
        } else {
            if (loadIfNeeded) {
                // See if we can start loading an interstitial or if it is already loading.
                if (data == null || data.state == AdState.ERROR) {
                    InterstitialCreator creator = (InterstitialCreator) creators.get(requestedLocation);
                    if (creator == null) {
                        Log2.error("No creator for location " + requestedLocation);
                        return fireCloseListener(closeListener);
                    }
                    data = creator.createAd(activity, requestedLocation);
                }
                if (data != null) {
                    // createAd may return an ad that is already READY, so it is shown at once.
                    if (data.state == AdState.READY) {
                        data.closeListener = closeListener;
                        data.state = AdState.SHOWN;
                        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("last_interstitial", System.currentTimeMillis())
                                .apply();
                        data.onShown();
                        return true;
                    } else {
                        if (data.state == AdState.ERROR) {
                            return fireCloseListener(closeListener);
                        } else {
                            Log2.checkFormat(data.state == AdState.LOADING,
                                    "State should always be loading here, but is %s. Probably the interstitial won't be shown.",
                                    data.state);
                            // onLoaded sees SHOW_WHEN_READY and shows the ad; if loading fails,
                            // onError fires this listener instead.
                            data.closeListener = closeListener;
                            data.state = AdState.SHOW_WHEN_READY;
                            return true;
                        }
                    }
                }
            }
            // The message is built but not output.
            new StringBuilder("Not showing interstitial in state ").append(data == null ? "null" : data.state);
            result = fireCloseListener(closeListener);
        }
        return result;
    }

    public static boolean isEnabled(Context context) {
        initialize(context);
        return enabled;
    }

    /**
     * Always returns false, so every false return path can notify the listener and return in one
     * step.
     */
    private static boolean fireCloseListener(AdCallback closeListener) {
        if (closeListener != null) {
            closeListener.onFinished();
        }
        return false;
    }

    private static void initialize(Context context) {
        // The application context is refreshed on every call, but creators and the preference
        // flags are read only once per process.
        appContext = context.getApplicationContext();
        if (creators == null) {
            creators = new HashMap();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            for (AdPlacement location : AdPlacement.values()) {
                // A preference named interstitial_<placement in lower case> overrides the string
                // resource. Locale.ENGLISH keeps the key the same under locales such as Turkish,
                // where 'I' lowercases differently.
                String defValue = context.getString(location.stringResId);
                String defString = prefs.getString("interstitial_"
                        + location.name().toLowerCase(Locale.ENGLISH), defValue);
                // The message is built but not output.
                new StringBuilder("Instantiating ").append(defString).append(" for ").append(location);
                InterstitialCreator creator;
                if (defString.equals("none")) {
                    creator = new AppBrainAdFactory();
                } else if (defString.startsWith("admob/")) {
                    // Drops the 6-character prefix "admob/", so "admob/abc" gives ad unit "abc".
                    String adUnitId = defString.substring(6);
                    creator = new AdUnitFactory(adUnitId);
                } else if (defString.startsWith("appbrain") && defString.length() > 8) {
                    // Skips "appbrain" plus one separator character. For example,
                    // "appbrain/maybe/x" gives mode "maybe/x" and suffix "/x", and "x" is passed
                    // on.
                    String mode = defString.substring(9);
                    String maybe;
                    if (mode.startsWith("maybe")) {
                        maybe = "maybe";
                    } else {
                        // Anything other than maybe is treated as always, even after the check
                        // reports it.
                        Log2.check(mode.startsWith("always"), defString + " should be maybe | always");
                        maybe = "always";
                    }
                    String suffix = mode.substring(maybe.length());
                    creator = new AppBrainInterstitialAd(maybe.equals("maybe"),
                            suffix.startsWith("/") ? com.appbrain.a_2.a(suffix.substring(1)) : null);
                } else {
                    Log2.check(false, "Unrecognized interstitial config string: " + defString
                            + " (use 'none' if you don't want interstitials)");
                    creator = new AppBrainAdFactory();
                }
                creators.put(location, creator);
            }
            // Read only on the first initialize, so later preference changes take no effect while
            // the process lives.
            enabled = prefs.getBoolean("ih_adenabled", enabled);
            earliestUse = prefs.getLong("ih_earliestuse", earliestUse);
        }
    }

    /** @see #sessionStartEnabled */
    private static boolean shouldShowInterstitial() {
        boolean shouldShow = false;
        if (enabled) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            long now = System.currentTimeMillis();
            // Clamped to now, so a stored time ahead of the clock never makes now - last negative.
            long last = Math.min(now, prefs.getLong("last_interstitial", 0));
            // With the session check off this is 0, and now - 0 always passes the session
            // condition.
            long sessionLength = sessionStartEnabled ? Session.getStartTime() : 0;
            // The message is built but not output.
            new StringBuilder("Last interstitial was ").append((now - last) / 1000).append(" seconds ago.");
            String intervalString = com.appbrain.j.b().a("interstitial_pause", null);
            long toWait = 60000L;
            try {
                // The pause is given in seconds: "45" gives 45000 ms. A null or unparsable value
                // keeps the 60000 ms default, because parseDouble throws.
                toWait = (long) (Double.parseDouble(intervalString) * 1000);
            } catch (Exception e) {
                // Ignore
            }
            // A pause of zero or less turns showing off entirely. Otherwise the full pause must
            // have passed since the last ad and half of it since session start; with 60000 ms that
            // is 60 s and 30 s.
            if (toWait > 0 && now - last >= toWait && now - sessionLength >= toWait / 2) {
                shouldShow = true;
            } else {
                shouldShow = false;
            }

            new StringBuilder("Interstitial interval: ").append(toWait / 1000).append(" sec. Time since last ad: ")
                    .append((now - last) / 1000).append(" sec. Time since session start: ")
                    .append((now - sessionLength) / 1000).append(" sec. Should show interstitial: ")
                    .append(shouldShow);
        }
        return shouldShow;
    }
}
