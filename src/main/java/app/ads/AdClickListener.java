/*
 * Click handler for a rendered ad view. It gathers the ad's fields from the owning factory, passes
 * them with this listener's click URL to ClickHandler, and then notifies the request config.
 */
package app.ads;

import android.content.Context;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final AdViewFactory owner;
    final String url;

    AdClickListener(AdViewFactory owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Context context = owner.context;
        AdData ad = owner.ad;
        String clickUrl = this.url;
        int offset = ad.offset;
        boolean allowClose = ad.allowClose;
        String bannerId = ad.bannerId;
        String adId = ad.adId;
        String package_ = ad.packageName;
        ClickInfo info = new ClickInfo(allowClose, bannerId, clickUrl, adId, package_);
        ClickHandler.handleClick(context, offset, info);
        // Click tracking runs only for ads with allowClose set; handling the click and notifying
        // the config happen either way.
        if (ad.allowClose) {
            ClickHandler.trackClick(context, bannerId, clickUrl, adId);
        }
        owner.config.onClick();
    }
}
