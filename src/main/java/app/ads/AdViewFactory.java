/*
 * Builds the view for one loaded ad on demand. createView picks a load type, which may switch to
 * the fallback format or produce no view. It then builds a tracking URL from a load id, resizes
 * the image URL to the requested height, and lets the format render an AdViewSpec. AdClickListener
 * reads context, config and ad back from this object when a click happens.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class AdViewFactory extends AdViewSource {
    final Context context;
    final AdRequest config;
    final AdData ad;

    private final int adSize;
    private final int slot;
    private final AdFormat adFormat;
    private final boolean cached;
    private final String adUnitId;

    AdViewFactory(Context context, int adSize, int slot, AdFormat adFormat, AdRequest config, AdData ad, boolean cached, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.slot = slot;
        this.adFormat = adFormat;
        this.config = config;
        this.ad = ad;
        this.cached = cached;
        this.adUnitId = adUnitId;
    }

    @Override
    public final LoadedAd createView(int width, int height) {
        // Factories whose request named a format skip chooseLoadType and always use NORMAL.
        int loadType = cached ? LoadType.NORMAL :
                chooseLoadType(width, height);
        int adSize;
        AdFormat adFormat;
        // The load type is decremented to index the switch map. Case 2 swaps in the fallback
        // format with size id 7, and case 3 returns no view.
        switch (LoadTypeSwitchMap.map[--loadType]) {
            case 2:
                adSize = 7;
                adFormat = AdFormats.fallback;
                break;

            case 3:
                return null;

            default:
                adSize = this.adSize;
                adFormat = this.adFormat;
                break;
        }
        AdStyle style = AdFormats.styles[slot];
        // The load id packs the size id and the slot: size 2 with slot 1 gives 2000 + 4096 + 1 =
        // 6097.
        int loadId = (1000 * adSize) + 4096 + slot;
        QueryBuilder eiBuilder = new QueryBuilder().setLoadId(loadId);
        // The source key and the encoded ad unit are added only when the request has a source.
        if (config.source != null) {
            eiBuilder.setSource(config.source.key);
            eiBuilder.setUnit(ColorAccentEffect.encode(adUnitId));
        }
        final String errorUrl = ad.baseUrl + eiBuilder.toString();

        AdClickListener listener = new AdClickListener(this, errorUrl);
        AdClickInfo adInfo = new AdClickInfo(ad.title, ad.description, ad.iconUrl, listener, errorUrl);
        String contentUrl = ad.imageUrl;
        contentUrl = cmn.ImageUrls.resize(contentUrl, height, cmn.Dimension.HEIGHT);
        // A relative image path gets the first ad server host prepended. That host comes from the
        // adserver setting, or from the default endpoint list when the setting is absent.
        if (contentUrl.startsWith("/")) {
            String rootUrl = WaterReflectionEffect.get().getSetting("adserver", AdHosts.appliftEndpoints
                    .toString());
            List<String> hosts = AdRequestBase.splitList(rootUrl);
            contentUrl = hosts.get(0) + contentUrl;
        }
        AdViewSpec spec =
                new AdViewSpec(adInfo, contentUrl, style, width, height);
        View view = adFormat.createView(context, spec);
        LoadedAd result = new LoadedAd(view, errorUrl);
        return result;
    }
}
