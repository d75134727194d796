/*
 * Queued task that adds one named counter to the reporter's report and schedules a flush ten
 * seconds later.
 */
package app.ads;

import scm.proto.Counter;
import scm.proto.CounterBuilder;
import scm.proto.Report;
import scm.proto.ReportBuilder;

final class EventReportTask implements Runnable {
    final long delayMs;
    final EventReporter reporter;
    final String key;
    final int count;

    EventReportTask(EventReporter reporter, String key, int count) {
        this.reporter = reporter;
        this.key = key;
        this.count = count;
        this.delayMs = 10000L;
    }

    @Override
    public final void run() {
        CounterBuilder builder = Counter.newBuilder();
        builder.d();
        Counter.setKey((Counter) builder.a, key);
        builder.d();
        Counter.setCount((Counter) builder.a, count);
        // The counter is added to the reporter's report builder, and the built report is handed
        // back to the reporter before the delayed flush is scheduled.
        ReportBuilder r = EventReporter.access$2300(reporter);
        r.d();
        Report.addCounter((Report) r.a, builder);
        EventReporter.access$2500(reporter, (Report) r.f());
        EventReporter.access$2400(reporter, delayMs);
    }
}
