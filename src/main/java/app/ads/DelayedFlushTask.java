/*
 * Runnable that asks the reporter to flush with zero delay through its access$2400 bridge.
 */
package app.ads;

public final class DelayedFlushTask implements Runnable {
    final EventReporter reporter;

    public DelayedFlushTask(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        EventReporter.access$2400(reporter, 0);
    }
}
