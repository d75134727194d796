/*
 * Runnable that calls the reporter's access$2700 method on whatever thread runs it.
 */
package app.ads;

final class FlushTask2 implements Runnable {
    final EventReporter reporter;

    FlushTask2(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        EventReporter.access$2700(reporter);
    }
}
