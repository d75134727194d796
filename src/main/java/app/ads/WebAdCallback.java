/*
 * Turns an ad response carrying HTML into a WebAd. The markup loads into a configured WebView with
 * a bridge exposed as applift_sdk, and the click URL gets an html=1 flag. A null response, or one
 * without HTML, gives the wrapped callback null.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebView;

import scm.proto.AdResponse;

final class WebAdCallback implements cmn.Callback {
    final cmn.Callback callback;
    final Context context;

    WebAdCallback(cmn.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    private static WebAd getResponseData(Context context, AdResponse response) {
        if ((response != null) && response.hasHtml()) {
            WebView view = new WebView(context);
            cmn.WebViews.configure(view);
            WebBridge bridge = new WebBridge(context, false, null, null);
            view.addJavascriptInterface(bridge, "applift_sdk");
            view.loadData(response.html, "text/html", "UTF-8");
            String clickUrl = response.clickUrl + "&html=1";
            return new WebAd(view, clickUrl);
        } else {
            return null;
        }
    }

    @Override
    public final void onResult(Object value) {
        AdResponse response = (AdResponse) value;
        callback.onResult(getResponseData(context, response));
    }
}
