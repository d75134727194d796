/*
 * Relays AppBrain listener callbacks to the owning loader. a with an argument reports an error, c
 * reports a close and d reports a load. The no-argument a and b do nothing.
 */
package com.zalnonex.ads;

import com.appbrain.aj;
import com.appbrain.ak;

final class AppBrainAdListener implements aj {
	final AppBrainInterstitialLoader owner;

	AppBrainAdListener(AppBrainInterstitialLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(ak reason) {
		owner.onError();
	}

	@Override
	public final void b() {
	}

	@Override
	public final void c() {
		owner.onClosed();
	}

	@Override
	public final void d() {
		owner.onLoaded();
	}
}
