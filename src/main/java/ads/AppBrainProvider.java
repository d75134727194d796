package ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For AppBrain ads: creates AppBrain banners using the ad id given as "id" in
 * the config.
 */
final class AppBrainProvider
	extends AdProvider {

	com.appbrain.a_2 appBrainAdId;

	AppBrainProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createAd(Context context, AdSize2 adSize, Runnable listener) {
		return new AppBrainAd(this, context, adSize);
	}

	@Override
	protected final void loadConfig(JSONObject config) throws JSONException {
		super.loadConfig(config);
		// "id" is required; without it, JSONException leaves loadConfig.
		appBrainAdId = com.appbrain.a_2.a(config.getString("id"));
	}
}
