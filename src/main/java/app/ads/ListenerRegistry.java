package app.ads;

import android.util.SparseArray;

import com.appbrain.AdEventListener;

import java.util.concurrent.atomic.AtomicInteger;

import cmn.AdThread;

public class ListenerRegistry {
	static final String tag = ListenerRegistry.class.getSimpleName();
	/**
	 * Filled and read through tasks run via AdThread.
	 */
	static final SparseArray listeners =
			new SparseArray<>();
	private static final AtomicInteger nextListenerId = new AtomicInteger();

	/**
	 * Registers the given listener.
	 *
	 * @return An id referring to the given listener, or -1 if the listener is null.
	 */
	public static int register(AdEventListener listener) {
		int id = -1;
		if (listener != null) {
			// Once the counter wraps past Integer.MAX_VALUE it can return -1, which this loop
			// skips.
			while (id == -1) {
				// -1 means "not registered", so it is never handed out as an id.
				id = nextListenerId.incrementAndGet();
			}
			// Registration is asynchronous: the id is returned before the listener is stored.
			AdThread.execute(new RegisterListenerTask(id, listener));
		}
		return id;
	}

	/**
	 * Does nothing for the id -1.
	 */
	public static void unregister(int id, ListenerCallback listener) {
		if (id != -1) {
			AdThread.execute(new UnregisterListenerTask(listener, id));
		}
	}
}
