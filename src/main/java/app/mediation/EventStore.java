package app.mediation;

import app.ads.ServerConnection;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AdInfo;
import com.zalnonex.adconfig.AdSource;
import com.zalnonex.adconfig.ConfigKey;
import com.zalnonex.adconfig.Options;
import com.zalnonex.adconfig.OptionsBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Store for mediation events. Event data is persisted in SharedPreferences, and sent
 * to the server.
 */
public class EventStore {
	private static EventStore instance;
	static final String TAG = EventStore.class.getSimpleName();
	final SharedPreferences prefs;
	private final ServerConnection store;
	/**
	 * In-memory events kept in timestamp order, because new events are appended with the current
	 * time.
	 */
	final List events = new ArrayList<>();
	/**
	 * flushing allows only one flush task at a time. flushPending records a request that arrived
	 * during a flush, so it can be replayed afterwards.
	 */
	boolean flushing;
	boolean flushPending;

	private EventStore(Context context) {
		prefs = context.getSharedPreferences("ab_mediation_evs", 0);
		store = ServerConnection.getInstance(context);
	}

	public static EventStore getInstance(Context context) {
		if (instance == null) {
			EventStore temp = new EventStore(context);
			instance = temp;
			SharedPreferences.Editor ed = temp.prefs.edit();
			Map<String, String> all = (Map<String, String>) temp.prefs.getAll();
			for (Entry<String, String> e : all.entrySet()) {
				EventHolder eh = EventHolder.parse(e.getKey(), e.getValue());
				// Unparseable and expired events are dropped from storage as well as from memory.
				if (eh == null || eh.isExpired()) {
					ed.remove(e.getKey());
				} else {
					temp.events.add(eh);
				}
			}
			Collections.sort(temp.events);
			// Keeps at most the 256 newest events; with 300 loaded, the 44 oldest are removed.
			if (temp.events.size() > 256) {
				int toRemove = temp.events.size() - 256;
				for (int i = 0; i < toRemove; i++) {
					// Events are sorted by age, so the oldest one is always at the front
					EventHolder r = (EventHolder) temp.events.remove(0);
					ed.remove(r.eventId);
				}
			}
			ed.apply();
			temp.flushIfNeeded();
		}
		return instance;
	}

	/**
	 * Consumes the given list. Events go in batches of 32, so 70 events become 32, 32 and 6. A
	 * failed batch's ids are left out of the result, so those events stay stored and are retried
	 * on a later flush.
	 */
	Set sendEvents(List events) {
		Set sentEventIds = new HashSet();
		while (events.size() > 0) {
			OptionsBuilder stats = Options.newBuilder();
			List eventIds = new ArrayList();
			for (int i = 0, chunkSize = Math.min(events.size(), 32); i < chunkSize; i++) {
				EventHolder eh = (EventHolder) events.remove(0);
				stats.addItems(eh.proto);
				eventIds.add(eh.eventId);
			}
			try {
				store.fetchStat(stats.build());
				sentEventIds.addAll(eventIds);
			} catch (IOException | scm.RequestException e) {
				new StringBuilder("Problem sending events ").append(e);
			}
		}
		return sentEventIds;
	}

	final void save(EventHolder eh) {
		String json = eh.toJson();
		if (json != null) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString(eh.eventId, json);
			ed.apply();
		}
	}

	/**
	 * Finds an event with the given id.
	 * @param eventId the id of the event to find
	 * @param requiredState the event needs to be in this state to match
	 * @return EventHolder for the event, or null if not (or not in the required state)
	 */
	final EventHolder findEvent(String eventId, int requiredState) {
		EventHolder found = null;
		// If ids repeat, the newest event wins.
		for (int i = events.size() - 1; i >= 0; i--) {
			// Search here in reverse order, starting with the most recently added event.
			if (((EventHolder) events.get(i)).eventId.equals(eventId)) {
				found = (EventHolder) events.get(i);
				break;
			}
		}
		if (found == null || found.state != requiredState) {
			return null;
		} else {
			return found;
		}
	}

	/**
	 * Adds a mediation event for the given ad and ad type.
	 * @return the id of the new event, or null if no event could be created
	 */
	public final String addEvent(AdInfo config, scm.proto.AdType adType) {
		scm.proto.AdProto request = AdapterFactory.toAdProto(config, adType);
		if (request != null) {
			EventHolder eh = EventHolder.create(request);
			// Not persisted yet. An event is saved only when it is completed, sent, received or
			// failed.
			events.add(eh);
			return eh.eventId;
		}
		return null;
	}

	/**
	 * Initiates sending of events that need to be sent. Takes only care of pending events if not
	 * already flushing.
	 */
	final void flushIfNeeded() {
		if (flushing) {
			flushPending = true;
			return;
		}

		List eventsToFlush = new ArrayList();
		for (Iterator it = events.iterator(); it.hasNext(); ) {
			EventHolder eh = (EventHolder) it.next();
			// COMPLETED events go out right away. SENT events go out only once they are older than
			// 1 hour for interstitials or 4 hours for other types; an unknown type counts as
			// interstitial.
			if (eh.state == EventState.COMPLETED) {
				eventsToFlush.add(eh);
			} else if (eh.state == EventState.SENT) {
				long age = eh.getAgeMillis();
				scm.proto.AdType adType = scm.proto.AdType.forNumber(eh.proto.getTarget().type);
				if (adType == null) {
					adType = scm.proto.AdType.INTERSTITIAL;
				}
				long threshold = TimeUnit.HOURS.toMillis(adType == scm.proto.AdType.INTERSTITIAL ? 1 : 4);
				if (age > threshold) {
					// Consider a sent event failed if still no result came after a certain threshold
					eventsToFlush.add(eh);
				}
			}
		}

		if (!eventsToFlush.isEmpty()) {
			flushing = true;
			EventFlushTask task = new EventFlushTask(this, eventsToFlush);
			task.execute();
		}
	}

	/**
	 * Marks events with the specified id as completed.
	 */
	public final void markCompleted(String eventId) {
		EventHolder eh = findEvent(eventId, EventState.PENDING);
		if (eh != null) {
			eh.state = EventState.COMPLETED;
			save(eh);
			flushIfNeeded();
		}
	}

	public final void setResult(String eventId, com.google.a.f payload, AdSource kind) {
		EventHolder eh = findEvent(eventId, EventState.PENDING);
		if (eh != null) {
			// Results and data are held only in memory until a later state change saves the event.
			eh.proto.addEntry(ConfigKey.newBuilder().setPayload(payload).setKind(kind));
			// Only a SUCCESS result moves the event on to SUCCESS, which markSent requires.
			if (kind == AdSource.SUCCESS) {
				eh.state = EventState.SUCCESS;
			}
		}
	}

	public final void setData(String eventId, String data) {
		EventHolder eh = findEvent(eventId, EventState.PENDING);
		if (eh != null) {
			eh.proto.setName(data);
		}
	}

	/**
	 * Marks events with the specified id as sent.
	 */
	public final void markSent(String eventId) {
		EventHolder eh = findEvent(eventId, EventState.SUCCESS);
		if (eh != null) {
			// count holds ms from creation to sending: created at T and sent at T+2000 gives 2000.
			eh.proto.setCount((int) (System.currentTimeMillis() - eh.proto.getTimestamp()));
			eh.state = EventState.SENT;
			save(eh);
		}
	}

	/**
	 * Records for a sent event the milliseconds passed since it was sent.
	 */
	public final void markReceived(String eventId) {
		EventHolder eh = findEvent(eventId, EventState.SENT);
		if (eh != null) {
			long sentAt = eh.proto.getTimestamp() + eh.proto.getCount();
			// Sent at T+2000 and received at T+2500 gives a timeout of 500 ms.
			eh.proto.setTimeout((int) (System.currentTimeMillis() - sentAt));
			save(eh);
		}
	}

	/**
	 * Marks events with the specified id as failed.
	 */
	public final void markFailed(String eventId) {
		EventHolder eh = findEvent(eventId, EventState.SENT);
		if (eh != null) {
			eh.state = EventState.COMPLETED;
			long sentAt = eh.proto.getTimestamp() + eh.proto.getCount();
			// Unlike the other durations, limit is stored in whole seconds.
			eh.proto.setLimit((int) ((System.currentTimeMillis() - sentAt) / 1000));
			save(eh);
			flushIfNeeded();
		}
	}
}
