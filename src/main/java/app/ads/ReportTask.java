/*
 * Marks the reporter's report as active, hands the built report back and schedules a flush in ten
 * seconds. flag is always true, since only the constructor sets it.
 */
package app.ads;

import scm.proto.Report;
import scm.proto.ReportBuilder;

final class ReportTask implements Runnable {
    final long delayMs;
    final EventReporter reporter;
    final boolean flag;

    ReportTask(EventReporter reporter) {
        this.reporter = reporter;
        this.flag = true;
        this.delayMs = 10000L;
    }

    @Override
    public final void run() {
        ReportBuilder r = EventReporter.access$2300(reporter);
        r.d();
        Report.setActive((Report) r.a, flag);
        EventReporter.access$2500(reporter, (Report) r.f());
        EventReporter.access$2400(reporter, delayMs);
    }
}
