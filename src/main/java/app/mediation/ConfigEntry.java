package app.mediation;

import com.zalnonex.adconfig.MediationConfig;

/**
 * Holds some data related to a fetched MediationConfig.
 */
final class ConfigEntry {
	final MediationConfig config;
	final long expiresAt;

	/**
	 * expiresAt is wall-clock milliseconds, compared against System.currentTimeMillis().
	 */
	ConfigEntry(MediationConfig config, long expiresAt) {
		this.config = config;
		this.expiresAt = expiresAt;
	}
}
