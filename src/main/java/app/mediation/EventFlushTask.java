package app.mediation;

import android.content.SharedPreferences;

import cmn.BackgroundTask;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This task tries to send mediation events and will remove them from the store if sending is
 * successful.
 */
final class EventFlushTask extends BackgroundTask {
	/**
	 * Runs sendEvents in the background, then updates prefs and memory in onPostExecute.
	 */
	final EventStore store;
	final List events;

	EventFlushTask(EventStore store, List events) {
		this.store = store;
		this.events = events;
	}

	@Override
	protected final Object doInBackground() {
		return store.sendEvents(events);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Set sentEventIds = (Set) result;
		// Cleared before the pending check below, so the flush it triggers is not deferred again.
		store.flushing = false;
		SharedPreferences.Editor ed = store.prefs.edit();
		for (Object id : sentEventIds) {
			ed.remove((String) id);
		}
		ed.apply();

		for (Iterator it = store.events.iterator(); it.hasNext(); ) {
			EventHolder eh = (EventHolder) it.next();
			// Expired events leave memory here. Their stored copies are dropped the next time the
			// store is loaded.
			if (eh.isExpired() || sentEventIds.contains(eh.eventId)) {
				it.remove();
			}
		}
		if (store.flushPending) {
			// There came new events to flush while we were flushing, so send these
			// immediately.
			store.flushPending = false;
			store.flushIfNeeded();
		}
	}
}
