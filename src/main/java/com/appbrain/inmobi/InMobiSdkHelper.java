/*
 * Holds the InMobi config parsing and one-time SDK start shared by the banner and interstitial
 * adapters. The initialized flag is static, so once init succeeds later calls skip it whatever
 * accountId they pass.
 */
package com.appbrain.inmobi;

import android.app.Activity;

import cmn.Debug;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

final class InMobiSdkHelper {
    private static final String TAG = InMobiSdkHelper.class.getSimpleName();
    private static boolean initialized;

    private InMobiSdkHelper() {
    }

    static InMobiConfig parseConfig(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String accountId = json.getString("accountId");
            // placementId arrives as a JSON string and is parsed to long; a value such as "abc"
            // throws NumberFormatException and yields null, as does a missing key.
            long placementId = Long.parseLong(json.getString("placementId"));
            return new InMobiConfig(accountId, placementId);
        } catch (JSONException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean initSdk(Activity activity, String accountId) {
        if (!initialized) {
            try {
                InMobiSdk.init(activity, accountId);
                if (Debug.isEnabled()) {
                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                }
                initialized = true;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return true;
    }
}
