/*
 * createAd draws from a copy of the configured entries, so a pick that yields no ad can be dropped
 * and the draw repeated among the rest. Null is returned only after every entry has failed.
 * loadConfig pairs the "pw" weights with the "pconf" provider configs by index.
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selects a random provider from a list of providers with weights indicating
 * how often each should be shown.
 */
public final class WeightedProvider
	extends AdProvider {
	private final List adProviders = new ArrayList();

	protected WeightedProvider(Context context) {
		super(context);
	}

	@Override
	public final AdInstance createAd(Context context, AdSize2 adSize, Runnable listener) {
		List list = new ArrayList(adProviders);
		while (list.size() > 0) {
			double sum = 0;
			for (WeightedEntry entry : (List<WeightedEntry>) list) {
				sum += entry.weight;
			}

			// With weights 1 and 3 the sum is 4; rand 0.3 minus 0.25 leaves 0.05, minus 0.75 goes
			// negative, so index 1 is chosen.
			double rand = Math.random();
			int i;
			for (i = 0; i < list.size(); ++i) {
				rand -= ((WeightedEntry) list.get(i)).weight / sum;
				if (rand < 0) {
					break;
				}
			}
			// Rounding can leave rand at or above zero after the last entry, in which case the
			// last entry is taken.
			if (i >= list.size()) {
				i = list.size() - 1;
			}
			AdInstance ad = ((WeightedEntry) list.get(i)).provider
				.createAd(context, adSize, listener);
			if (ad != null) {
				return ad;
			}
			list.remove(i);
		}
		return null;
	}

	@Override
	protected final void loadConfig(JSONObject config) throws JSONException {
		JSONArray weights = config.getJSONArray("pw");
		JSONArray providers = config.getJSONArray("pconf");
		// The weights array sets the count, so "pconf" needs at least as many entries.
		for (int i = 0; i < weights.length(); ++i) {
			WeightedEntry entry = new WeightedEntry((byte) 0);
			entry.provider = AdProvider.fromConfig(context, providers.getJSONObject(i));
			entry.weight = weights.getDouble(i);
			adProviders.add(entry);
		}
		super.loadConfig(config);
	}
}
