/*
 * Wraps one mediation event as a proto builder, a state and a string id. create stamps the builder
 * with the target ad proto and the current time, and builds the id from that time plus a random
 * hex suffix. parse rebuilds an event from stored JSON holding a base64 proto and a state, and
 * returns null on a JSONException or ax. Age is measured from the proto timestamp, expiry depends
 * on the state, and compareTo orders events oldest first.
 */
package app.mediation;

import android.util.Base64;

import com.zalnonex.adconfig.InterstitialConfig;
import com.zalnonex.adconfig.InterstitialConfigBuilder;

import com.google.a.ax;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for a mediation event
 */
final class EventHolder implements Comparable {
	private static Random random = new Random();
	final InterstitialConfigBuilder proto;
	int state = EventState.PENDING;
	final String eventId;

	private EventHolder(InterstitialConfigBuilder proto, String eventId) {
		this.proto = proto;
		this.eventId = eventId;
	}

	static EventHolder parse(String eventId, String jsonString) {
		EventHolder eh;
		try {
			JSONObject json = new JSONObject(jsonString);
			com.google.a.b b = InterstitialConfig.newBuilder();
			byte[] bytes = Base64.decode(json.getString("proto"), 0);
			InterstitialConfigBuilder proto = (InterstitialConfigBuilder) b.a(bytes, bytes.length);
			eh = new EventHolder(proto, eventId);
			eh.state = EventState.values()[json.getInt("state")];
		} catch (JSONException | ax e) {
			eh = null;
		}
		return eh;
	}

	static EventHolder create(scm.proto.AdProto request) {
		long now = System.currentTimeMillis();
		InterstitialConfigBuilder cb = InterstitialConfig.newBuilder()
				.setTarget(request)
				.setTimestamp(now);
		// E.g. now 1000 and nextInt 31 give the id "1000_1f"; the random part makes ids from the
		// same millisecond unlikely to clash.
		String eventId = now + "_" + Integer.toHexString(random.nextInt());
		return new EventHolder(cb, eventId);
	}

	/**
	 * Age of this event in milliseconds.
	 */
	final long getAgeMillis() {
		long now = System.currentTimeMillis();
		long ageMillis = now - proto.getTimestamp();
		// A timestamp ahead of the clock is moved to now, so the age is never negative.
		if (ageMillis < 0) {
			// Timestamp lies in the future, set it to now
			proto.setTimestamp(now);
			ageMillis = 0;
		}
		return ageMillis;
	}

	final boolean isExpired() {
		// Pending events expire after one hour and successful ones after two days; events in any
		// other state never expire here.
		return (state == EventState.PENDING && getAgeMillis() > TimeUnit.HOURS.toMillis(1))
				|| (state == EventState.SUCCESS && getAgeMillis() > TimeUnit.DAYS.toMillis(2));
	}

	final String toJson() {
		try {
			JSONObject json = new JSONObject();
			json.put("proto", Base64.encodeToString(proto.build().toByteArray(), 0));
			json.put("state", state - 1);
			new StringBuilder("EventHolder to JSON: ").append(json);
			String jsonString = json.toString();
			return jsonString;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public final int compareTo(Object another) {
		EventHolder other = (EventHolder) another;
		long diff = proto.getTimestamp() - other.proto.getTimestamp();
		// Returns the sign of the long difference rather than casting it to int, which could
		// overflow.
		return diff < 0 ? -1 : diff > 0 ? 1 : 0;
	}
}
