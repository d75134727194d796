/*
 * Fetches a mediation config on a background thread, then stores it in the shared cache and hands
 * it to the callback. fetchFromServer builds a ConfigRequest from the ad proto, sends it through
 * cache.store under "conf" and parses the reply; an I/O or request error, or a null reply, gives
 * null. onPostExecute stores a non-null config under cacheKey with a capped expiry and saves all
 * configs. The callback receives the config, or null.
 */
package app.mediation;

import cmn.BackgroundTask;
import cmn.Callback;

import com.zalnonex.adconfig.ConfigRequest;
import com.zalnonex.adconfig.ConfigRequestBuilder;
import com.zalnonex.adconfig.MediationConfig;

import java.io.IOException;

/**
 * Background task to fetch a MediationConfig.
 */
final class ConfigFetchTask extends BackgroundTask {
	final MediationConfigCache cache;
	final scm.proto.AdProto request;
	final ConfigEntry cachedEntry;
	final String cacheKey;
	final Callback callback;

	ConfigFetchTask(
			MediationConfigCache cache,
			scm.proto.AdProto request,
			ConfigEntry cachedEntry,
			String cacheKey,
			Callback callback) {
		this.cache = cache;
		this.request = request;
		this.cachedEntry = cachedEntry;
		this.cacheKey = cacheKey;
		this.callback = callback;
	}

	private MediationConfig fetchFromServer() {
		MediationConfig config;
		try {
			ConfigRequestBuilder crb = ConfigRequest.newBuilder()
					.setAdProto(request);
			// The config id is added to the request only when a cached entry exists.
			if (cachedEntry != null) {
				crb.setId(cachedEntry.config.id);
			}
			byte[] bs = cache.store.send(crb.build(), "conf");
			config = bs == null ? null : MediationConfig.parseFrom(bs);
		} catch (IOException | scm.RequestException e) {
			config = null;
		}
		return config;
	}

	@Override
	protected final Object doInBackground() {
		return fetchFromServer();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MediationConfig config = (MediationConfig) result;
		MediationConfigCache.logConfig("Fetched new mediation config from server", config);

		if (config != null) {
			// Expiry is the smaller of validSecs and cache.maxAgeMillis; e.g. validSecs 3600 with
			// a one-day cap gives now plus 3,600,000 ms.
			long expiresAt = System.currentTimeMillis()
					+ Math.min(cache.maxAgeMillis, config.validSecs * 1000L);
			cache.configs.put(cacheKey, new ConfigEntry(config, expiresAt));
			cache.saveConfigs();
		}

		callback.onResult(config);
	}
}
