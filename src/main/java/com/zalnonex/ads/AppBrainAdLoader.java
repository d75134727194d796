/*
 * An InterstitialAd2 that fetches nothing: creating it or loading it reports loaded at once, and
 * showing it reports closed at once.
 */
package com.zalnonex.ads;

final class AppBrainAdLoader extends InterstitialAd2 {

	final AppBrainAdFactory factory;

	AppBrainAdLoader(AppBrainAdFactory factory, AdPlacement placement) {
		super(placement);
		this.factory = factory;
		onLoaded();
	}

	@Override
	protected final void onShown() {
		onClosed();
	}

	@Override
	protected final void load() {
		onLoaded();
	}

}
