/*
 * Singleton that parses the scm_promotions JSON into a PromotionList and publishes it through a
 * volatile field. Creating the instance registers a config listener and runs the first load. The
 * JSON is read from default shared preferences first, with the AppConfig value as a fallback. An
 * empty value or the word disabled gives an empty list.
 */
package com.zalnonex.ads;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import cmn.AppConfig;
import cmn.ConfigManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionManager {
	volatile PromotionList promotions;
	
	private static PromotionManager instance;

	/**
	 * Replaces every occurrence of each placeholder. All arguments must be non-null, because
	 * String.replace rejects null. Example: x?t=__TARGET__&s=__SRC__ with target a.b and source
	 * web becomes x?t=a.b&s=web.
	 */
	static String replaceTokens(String url, String target, String source, String campaign) {
		return url
				.replace("__CAMPAIGN__", campaign)
				.replace("__SRC__", source)
				.replace("__TARGET__", target)
				;
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized PromotionManager getInstance() {
		if (instance == null) {
			instance = new PromotionManager();
		}
		return instance;
	}
	
	private PromotionManager() {
		ConfigManager.addListener(new PromotionConfigListener(this));
		loadPromotions();
    }
	
	final void loadPromotions() {
		// A new list is filled here and assigned only at the end, so readers never see it half
		// built.
		final PromotionList list = new PromotionList();
		AppConfig config = AppConfig.getInstance();
		String jsonStr = PreferenceManager.getDefaultSharedPreferences(config.context)
				.getString("scm_promotions", null);
		if (TextUtils.isEmpty(jsonStr)) {
			jsonStr = config.getValue("scm_promotions");
		}
		if (TextUtils.isEmpty(jsonStr) || jsonStr.equals("disabled")) {
			jsonStr = null;
		}
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject o = new JSONObject(jsonStr);
				JSONArray apps = o.optJSONArray("apps");
				if (apps != null) {
					// If the apps array is missing, there are no items, but the select value is
					// still read.
					for (int i = 0; i < apps.length(); ++i) {
						JSONObject app = apps.getJSONObject(i);
						String pkg = app.getString("pkg");
						// expand shorthand package names
						if (pkg.contains("/")) {
							// Examples: at/foo becomes com.example.apps.foo and scm/foo becomes
							// com.example.studio.foo. Any other prefix keeps the slash form
							// unchanged. A name with no dot, such as foo, gets the studio prefix.
							String[] split = pkg.split("/");
							if (split[0].equals("at")) {
								pkg = "com.example.apps." + split[1];
							} else if (split[0].equals("scm")) {
								pkg = "com.example.studio." + split[1];
							}
						} else if (!pkg.contains(".")) {
							pkg = "com.example.studio." + pkg;
						}
						PromotionItem item = new PromotionItem();
						// getString throws if name or pkg is missing, and that ends the parse at
						// this entry.
						item.name = app.getString("name");
						item.packageName = pkg;
						// The null fallback leaves these fields null when a key is absent, which
						// selects the default image and link paths on click.
						item.imageUrl = app.optString("img", null);
						item.href = app.optString("href", null);
						item.overlay = app.optString("overlay", null);
						list.items.add(item);
					}
				}
				// Any select value other than random keeps sequential order.
				String select = o.optString("select", "");
				if (select.equals("random")) {
					list.selectionMode = SelectionMode.RANDOM;
				}
			} catch (JSONException e) {
				// ignore
			}
		}
		// On malformed JSON, the items parsed before the error are kept and published, and the
		// random setting is skipped.
		this.promotions = list;
	}
}
