/*
 * Holds the parsed promotion items, the selection mode (sequential by default) and a lazily
 * created action handler.
 */
package com.zalnonex.ads;

import app.ads.ActionHandler;

import java.util.ArrayList;
import java.util.List;

final class PromotionList {
	final List<PromotionItem> items = new ArrayList<PromotionItem>();
	int selectionMode = SelectionMode.SEQUENTIAL;
	ActionHandler loader;
}
