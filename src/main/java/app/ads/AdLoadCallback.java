/*
 * Turns a fetched ad response into an AdViewFactory and passes it, or null, to the wrapped
 * callback. onResult casts the response, and getResponseData picks a creative and resolves a
 * format. The factory it returns carries the context, request and ad unit id forward so a view can
 * be created later.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import scm.proto.AdResponse;

final class AdLoadCallback implements cmn.Callback {
    final cmn.Callback callback;
    final Context context;
    final AdRequest request;
    final String adUnitId;

    AdLoadCallback(cmn.Callback callback, Context context, AdRequest request, String adUnitId) {
        this.callback = callback;
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
    }

    private AdViewFactory getResponseData(AdResponse aiResponse) {
        // First, we check if the response is empty
        if ((aiResponse == null) || (aiResponse.getAdCount() == 0)) {
            return null;
        }
        int selectedCreative;
        selectedCreative = CreativeSelector.get().select(
                context, aiResponse);
        // A negative index from the selector means no creative fits, so the callback receives
        // null.
        if (selectedCreative < 0) {
            // Nothing to load
            return null;
        }
        AdData data = new AdData(aiResponse, selectedCreative);
        AdFormat requestedFormat = request.format;
        AdFormat adFormat;
        boolean bitmapExists;
        int adSize;
        // An explicit format on the request takes priority and uses size id 10; otherwise formatId
        // is checked against the range 0 to 3.
        if (requestedFormat != null) {
            adSize = 10;
            adFormat = requestedFormat;
        } else {
            adSize = request.formatId;
            bitmapExists = !TextUtils.isEmpty(data.imageUrl);
            // An out-of-range id, or an id that needs an image when the ad has no image URL, falls
            // back to the default id for that image state. For example, formatId 5 becomes
            // AdFormats.defaultId(bitmapExists).
            if (adSize < 0 || adSize >= 4
                    || (!bitmapExists && AdFormats.requiresImage(adSize))) {
                adSize = AdFormats.defaultId(bitmapExists);
            }
            adFormat = AdFormats.get(adSize);
        }
        int slot;
        // Only styled formats use the request's style index; all others use slot 0.
        if (adFormat.styled) {
            slot = request.styleIndex;
        } else {
            slot = 0;
        }
        // The cached flag passed here is true exactly when the request named an explicit format.
        return new AdViewFactory(context, adSize, slot, adFormat, request, data, requestedFormat != null,
                adUnitId);
    }

    @Override
    public final void onResult(Object value) {
        AdResponse response = (AdResponse) value;
        callback.onResult(getResponseData(response));
    }
}
