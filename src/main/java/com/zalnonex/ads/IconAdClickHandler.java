/*
 * Handles a tap on a promoted icon. If the item has an overlay URL and the context has an
 * activity, the URL is opened through OverlayManager. If not, a store or tracking link is built
 * and opened with a VIEW intent. URL tokens are filled with the ad's package, the source and the
 * campaign.
 */
package com.zalnonex.ads;

import app.ads.OverlayManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import cmn.AppConfig;
import cmn.LinkUtil;
import cmn.UiUtil;

final class IconAdClickHandler implements Runnable {
	final PromotionList owner;
	final PromotionItem item;
	final IconAd ad;
	final String source;
	final String campaign;
	final Runnable onDone;
	final Context context;
	
	IconAdClickHandler(PromotionList owner, Context context, PromotionItem item,
			IconAd ad, String source, String campaign) {
		this.owner = owner;
		this.context = context;
		this.item = item;
		this.ad = ad;
		this.source = source;
		this.campaign = campaign;
		this.onDone = null;
	}
	
	@Override
	public final void run() {
		Activity activity = UiUtil.getActivity(context);
		// The overlay path needs an Activity. If the context has none, the link path is used even
		// when an overlay is set.
		if (item.overlay != null && activity != null) {
			String url = PromotionManager.replaceTokens(item.overlay,
					ad.packageName, source, campaign);
			PromotionList list2 = owner;
			// The action handler is created lazily, once per list, and reused by later clicks on
			// any item in that list.
			if (list2.loader == null) {
				list2.loader = new PromotionAppDataLoader(owner, "AppPromotion");
			}
			OverlayManager.handleOverlayAction(activity, url, 0, list2.loader);
		} else {
			String url;
			if (item.href != null) {
				url = PromotionManager.replaceTokens(item.href, ad.packageName, source, campaign);
			} else {
				String campaignTag = campaign;
				String version = null;
				// Only the app's own packages read the apgintrs preference. A value of 0 adds _i0
				// to the campaign tag used in the market link.
				if (AppConfig.isOwnPackage(ad.packageName)) {
					version = PreferenceManager.getDefaultSharedPreferences(
							context).getString("apgintrs", null);
					if (TextUtils.equals(version, "0")) {
						campaignTag += "_i0";
					}
				}
				// For other packages version stays null, so they always get the market link.
				// Example: package a.b.c with value 1 passes c to LinkUtil with campaign plus _i1.
				if (TextUtils.equals(version, "1")) {
					url = LinkUtil.buildLink(ad.packageName.substring(
							ad.packageName.lastIndexOf('.') + 1), source, campaign + "_i1");
				} else {
					// The referrer is URL-encoded, with %3D for '=' and %26 for '&', so it carries
					// utm_source, utm_medium and utm_campaign as one parameter.
					url = "market://details?id=" + ad.packageName
							+ "&referrer=utm_source%3D" + source
							+ "%26utm_medium%3Dscmref%26utm_campaign%3D"
							+ campaignTag;
				}
			}
			// Any failure to start the intent, for example when no app handles the URL, shows a
			// short toast instead of crashing.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(context, "Sorry, there was an error starting Google Play.",
						Toast.LENGTH_SHORT).show();
			}
		}
		if (onDone != null) {
			onDone.run();
		}
	}
	
}
