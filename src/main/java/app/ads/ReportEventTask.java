/*
 * Queued task that sets an event type on the reporter's report builder, hands the built report
 * back to the reporter and schedules a flush after ten seconds.
 */
package app.ads;

import scm.proto.Report;
import scm.proto.ReportBuilder;
import scm.proto.ReportEvent;

final class ReportEventTask implements Runnable {
    final long delayMs;
    final EventReporter reporter;
    final ReportEvent evType;

    ReportEventTask(EventReporter reporter, ReportEvent eventType) {
        this.reporter = reporter;
        evType = eventType;
        this.delayMs = 10000L;
    }

    @Override
    public final void run() {
        ReportBuilder r = EventReporter.access$2300(reporter);
        r.d();
        Report.setEvent((Report) r.a, evType);
        EventReporter.access$2500(reporter, (Report) r.f());
        EventReporter.access$2400(reporter, delayMs);
    }
}
