/*
 * Binds the shared ImageAction save and share flow to this app. The layer it works on is whatever
 * LayerHolder currently holds, and applyLayer sends analytics events about that layer. For each
 * TextLayer it logs the font name and category. For each sublayer whose name starts with emoji_ it
 * logs the emoji, then one sorted group event and a count.
 */
package com.zalnonex.phototext;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ads.Analytics;

import com.zalnonex.image.ImageAction;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.FontEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class EditorController extends ImageAction {
	final EditorActivity activity;

	EditorController(EditorActivity activity, AppCompatActivity context, Bundle bundle, String applink, String storageDir) {
		super(context, bundle, applink, storageDir);
		this.activity = activity;
	}

	@Override
	public final Layer getLayer() {
		return LayerHolder.getInstance().layer;
	}

	@Override
	public final void applyLayer(Layer layer, boolean shared) {
		// font family track.
		String actionName = shared ? "send" : "save";
		for (Layer2 layer2 : (List<Layer2>) layer.layersView) {
			if (layer2 instanceof TextLayer) {
				TextLayer textLayer2 = (TextLayer) layer2;
				FontEntry fontEntry = textLayer2.fontEntry;
				// A missing entry, name or category is logged as an empty string rather than
				// skipped.
				String fontName = fontEntry != null ? fontEntry.name : "";
				if (fontName == null) {
					fontName = "";
				}
				String fontCat = fontEntry != null && fontEntry.getCategory() != null ? fontEntry.getCategory().name() : "";
				Analytics.trackEvent("font_family", actionName, fontName, 1);
				Analytics.trackEvent("font_category", actionName, fontCat, 1);
			}
		}

		// emoji track
		boolean shareEmoji = shared;
		String action = shareEmoji ? "send" : "save";
		List<String> emojiList = new ArrayList<String>();
		int emojiCount = 0;
		for (Layer2 layer2 : (List<Layer2>) layer.layersView) {
			// emoji_ is the prefix of emoji layer names
			if (layer2.getName().startsWith("emoji_")) {
				// 6 is the length of "emoji_", so a layer named "emoji_smile" logs "smile".
				String emoji = layer2.getName().substring(6);
				emojiCount++;
				Analytics.trackEvent("emoji", action, emoji, 1);
				emojiList.add(emoji);
			}
		}
		if (!emojiList.isEmpty()) {
			// Sorting makes the group value independent of layer order: emojis "b" then "a" both
			// give "ab".
			Collections.sort(emojiList);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < emojiList.size(); i++) {
				sb.append(emojiList.get(i));
			}
			Analytics.trackEvent("emoji", "group_" + action, sb.toString(), emojiCount);
		}
		// Logged even when no emoji layer exists, with a count of 0.
		Analytics.trackEvent("emoji", "emoji_count", action, emojiCount);
	}
}
