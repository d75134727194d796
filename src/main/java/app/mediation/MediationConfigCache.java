package app.mediation;

import app.ads.PinchEffect;
import app.ads.ServerConnection;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cmn.Callback;

import com.appbrain.AdInfo;
import com.zalnonex.adconfig.MediationConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide holder of mediation configs, keyed by ad type and ad id, kept in memory and
 * mirrored to SharedPreferences so they survive restarts.
 */
public class MediationConfigCache {
	private static MediationConfigCache instance;
	private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
	private static final long THIRTY_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(30);
	static final String TAG = MediationConfigCache.class.getSimpleName();
	final ServerConnection store;
	final SharedPreferences prefs;
	final Map configs;
	final long maxAgeMillis;

	private MediationConfigCache(Context context) {
		store = ServerConnection.getInstance(context);
		prefs = context.getSharedPreferences("ab_mediation_cfg", 0);
		// Caps how long any config stays usable: 30 seconds while PinchEffect is enabled,
		// otherwise one day. It is set before loadConfigs, which checks saved entries against it.
		maxAgeMillis = PinchEffect.getInstance().isEnabled() ? THIRTY_SECONDS_MILLIS : ONE_DAY_MILLIS;
		configs = loadConfigs();
	}

	public static MediationConfigCache getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance; later contexts are ignored. getInstance returns
	 * null until this has run.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new MediationConfigCache(context);
		}
	}

	/**
	 * An expiry that lies more than maxAgeMillis ahead also counts as stale. With a one-day cap,
	 * an entry expiring 25 hours from now is rejected.
	 */
	private boolean isFresh(long expiresAt) {
		final long diff = expiresAt - System.currentTimeMillis();
		return diff > 0 && diff < maxAgeMillis;
	}

	static void logConfig(String message, MediationConfig config) {
		StringBuilder sb = new StringBuilder(message).append(":");
		if (config == null) {
			sb.append(" null");
		} else {
			sb.append("\n");
			for (int i = 0; i < config.getEntryCount(); i++) {
				sb.append(config.getEntry(i).getName()).append(" -> ").append(config.getValue(i)).append("\n");
			}
			sb.append("Valid : ").append(config.validSecs).append(" secs\n");
			sb.append("ID : ").append(config.id);
		}
	}

	/**
	 * Stored values look like "<expiresAt>_<base64 config>". Entries that are stale or fail to
	 * parse are skipped and are not loaded into memory.
	 */
	private Map loadConfigs() {
		Map configs = new HashMap();
		Map<String, String> cfgs = (Map<String, String>) prefs.getAll();
		for (Entry<String, String> e : cfgs.entrySet()) {
			try {
				// A limit of 2 splits only at the first underscore, so the encoded config stays
				// intact.
				String[] ss = e.getValue().split("_", 2);
				long expiresAt = Long.parseLong(ss[0]);
				if (isFresh(expiresAt)) {
					MediationConfig config = MediationConfig.parseFrom(Base64.decode(ss[1], 0));
					configs.put(e.getKey(), new ConfigEntry(config, expiresAt));
				}
			} catch (Exception ex) {
				new StringBuilder("Couldn't restore MediationConfig: ").append(e.getKey());
			}
		}
		return configs;
	}

	final void saveConfigs() {
		// Put current state of mediation configs to shared preferences
		SharedPreferences.Editor ed = prefs.edit();
		// Clearing first means the rewrite below also drops stale entries from storage, while they
		// stay in the in-memory map.
		ed.clear();
		Set<Entry<String, ConfigEntry>> cfgEntries = configs.entrySet();
		for (Entry<String, ConfigEntry> e : cfgEntries) {
			ConfigEntry cfg = (ConfigEntry) e.getValue();
			if (isFresh(cfg.expiresAt)) {
				String value = cfg.expiresAt + "_" + Base64.encodeToString(cfg.config.toByteArray(), 0);
				ed.putString(e.getKey(), value);
			}
		}
		ed.apply();
	}

	/**
	 * Gets a MediationConfig for a certain ad and ad type. It first checks in the local storage, if
	 * a recent enough config is available there, it is used. Otherwise, a config fetch request is
	 * started, and the callback will get a result later on.
	 */
	public final void getConfig(AdInfo request, scm.proto.AdType adType, Callback callback) {
		scm.proto.AdProto adProto = AdapterFactory.toAdProto(request, adType);
		if (adProto == null) {
			callback.onResult(null);
			return;
		}
		// Key example: "INTERSTITIAL/" followed by the request id. This must match the key used
		// when the fetched config is stored.
		String key = adType.name() + "/" + request.id;
		ConfigEntry entry = (ConfigEntry) configs.get(key);
		if (entry != null && isFresh(entry.expiresAt)) {
			logConfig("Returning existing mediation config", entry.config);
			callback.onResult(entry.config);
			return;
		}

		// A stale entry is still passed along so its id can go into the request.
		ConfigFetchTask task = new ConfigFetchTask(this, adProto, entry, key, callback);
		task.execute();
	}
}
