/*
 * Shows a server-configured overlay only while its id is above the last one seen. showOverlay
 * reads the overlay JSON from default preferences and checks whether ads apply and the id is new.
 * It then calls handleOverlayAction, which opens an interstitial, an offer wall or a promotion
 * depending on the URL scheme. The seen state is one highest id stored under o_last_id, which
 * OverlayStore shares.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

import scm.proto.Promotion;
import scm.proto.PromotionBuilder;

public final class OverlayManager {
    /**
     * Created on the first show with the application context and reused afterwards.
     */
    private static ActionHandler overlayStore;

    static void showOverlay(Activity activity) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        String json = pref.getString("overlay", null);
        if (json != null) {
            try {
                JSONObject overlay = new JSONObject(json);
                boolean noads = overlay.optBoolean("override_noads", false);
                // override_noads shows the overlay even when interstitials are disabled.
                if (noads || com.zalnonex.ads.Interstitials.isEnabled(activity)) {
                    String url = overlay.optString("url", null);
                    int id = overlay.optInt("id", -1);
                    // A missing url, or an id not above the last seen one, skips the overlay. The
                    // id defaults to -1, which is never above the initial stored -1.
                    if (url != null && isUnseenOverlay(activity, id)) {
                        if (overlayStore == null) {
                            Context context = activity.getApplicationContext();
                            overlayStore = new OverlayStore("SCMOverlay", context);
                        }
                        handleOverlayAction(activity, url, id, overlayStore);
                    }
                }
            } catch (Exception e) {
                // Guard against bad json.
            }
        }
    }

    public static void handleOverlayAction(Activity activity, String url, int id, ActionHandler overlayStore) {
        if (url.startsWith("interstitial://")) {
            String plac = url.substring("interstitial://".length());
            com.appbrain.j.a(activity);
            new com.appbrain.ae().a(plac).a(activity, false);
            markOverlaySeen(activity, id);
        } else if (url.startsWith("offerwall://")) {
            String plac = url.substring("offerwall://".length());
            com.appbrain.j.a(activity);
            com.appbrain.b options = new com.appbrain.b();
            options.f_3 = plac;
            options.h = com.appbrain.a_2.c;
            ImageStats.show(activity, options);
            markOverlaySeen(activity, id);
        } else {
            PromotionBuilder builder = Promotion.newBuilder();
            builder.d();
            Promotion.setUrl(builder.a, url);
            builder.d();
            Promotion.setId(builder.a, id);
            LandscapeEffect.show(activity, builder.f(), overlayStore);
        }
    }

    static boolean isUnseenOverlay(Context context, int id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int lastId = pref.getInt("o_last_id", -1);
        // Ids are compared with one stored maximum. For example, after id 5 is seen, ids 3 and 5
        // count as seen and 6 does not.
        return id > lastId;
    }

    static void markOverlaySeen(Context context, int id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int lastId = pref.getInt("o_last_id", -1);
        // Only raises the stored id, so marking an older overlay cannot make newer ones show
        // again.
        if (id > lastId) {
            pref.edit().putInt("o_last_id", id).apply();
        }
    }
}
