/*
 * The AdInstance handed out by AppBrainProvider. createView builds a new com.appbrain.l each call
 * with the provider's ad id and per-axis size choices; the attach, detach and refresh callbacks do
 * nothing.
 */
package ads;

import android.content.Context;
import android.view.View;

final class AppBrainAd
	implements AdInstance {
	final Context context;

	final AppBrainProvider provider;

	final AdSize2 adSize;

	AppBrainAd(AppBrainProvider selectedProvider, Context context, AdSize2 adSize) {
		this.provider = selectedProvider;
		this.context = context;
		this.adSize = adSize;
	}

	@Override
	public final View createView() {
		com.appbrain.l banner = new com.appbrain.l(context);
		banner.setAdId(provider.appBrainAdId);
		// A positive size picks MATCH_PARENT and zero picks RESPONSIVE; e.g. AdSize2(0, 50) gives
		// RESPONSIVE horizontally and MATCH_PARENT vertically.
		com.appbrain.aa hori = adSize.width > 0 ? com.appbrain.aa.MATCH_PARENT : com.appbrain.aa.RESPONSIVE;
		com.appbrain.aa vert = adSize.height > 0 ? com.appbrain.aa.MATCH_PARENT : com.appbrain.aa.RESPONSIVE;
		banner.a(hori, vert);
		banner.a();
		return banner;
	}

	@Override
	public final void onAttached(View view) {
	}

	@Override
	public final void onDetached(View view) {
	}

	@Override
	public final void onRefresh(View view) {
	}
}
