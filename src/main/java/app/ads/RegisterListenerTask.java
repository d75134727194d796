/*
 * Queued by ListenerRegistry.register onto the ad thread; when run, it stores the listener wrapped
 * in a ListenerHolder under its id in the shared listeners array, replacing any entry already
 * there.
 */
package app.ads;

import com.appbrain.AdEventListener;

final class RegisterListenerTask implements Runnable {
	final int listenerId;
	final AdEventListener listener;

	RegisterListenerTask(int id, AdEventListener listener) {
		this.listenerId = id;
		this.listener = listener;
	}

	@Override
	public final void run() {
		String str = ListenerRegistry.tag;
		new StringBuilder("Registering listener with ID ").append(listenerId).append(".");
		ListenerRegistry.listeners.put(listenerId, new ListenerHolder(listener));
	}
}
