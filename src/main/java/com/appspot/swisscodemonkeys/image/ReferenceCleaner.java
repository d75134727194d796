/*
 * Runs as a daemon thread at maximum priority and reports each tracked bitmap that was garbage
 * collected, telling apart those freed through the pool from the rest.
 */
package com.appspot.swisscodemonkeys.image;

final class ReferenceCleaner extends Thread {

    final BitmapPool pool;

    ReferenceCleaner(final BitmapPool bitmapPool) {
        super();
        this.pool = bitmapPool;
        setPriority(Thread.MAX_PRIORITY);
        setName("BitmapPool");
        setDaemon(true);
    }

    @Override
    public final void run() {
        for (;;)
            try {
                // Blocks until a collected bitmap's reference is enqueued; this queue exists only
                // in debug mode.
                final TrackedBitmapRef ref = (TrackedBitmapRef) this.pool.referenceQueue.remove();
                if (ref.freed)
                    new StringBuilder().append(ref.description).append(" has been garbage collected after being freed.");
                else
                    new StringBuilder().append(ref.description).append(" has been garbage collected without being freed!");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    }
}
