/*
 * ActionHandler tied to a promotion list. Its canHandle accepts every app, and its handle method
 * does nothing.
 */
package com.zalnonex.ads;

import app.ads.ActionHandler;

import scm.model.AppItem;

final class PromotionAppDataLoader extends ActionHandler {

	final PromotionList owner;

	PromotionAppDataLoader(PromotionList owner, String actionName) {
		super(actionName);
		this.owner = owner;
	}

	@Override
	protected final boolean canHandle(AppItem app) {
		return true;
	}

	@Override
	public final void handle(AppItem app, boolean showOverlay) {
	}

}
