/*
 * Tests TaskRunner, which runs a Callable off the caller and hands its result, with the task's id,
 * to a TaskCallback. A result that finishes before any listener is set waits for one, cancelling
 * drops a result, and a failing Callable delivers null.
 */
package cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private final List<Object> results = new ArrayList<Object>();
    /**
     * Records each delivery as two entries, result then id, so a single delivery leaves exactly
     * two.
     */
    private final TaskCallback callback = new TaskCallback() {
        @Override
        public void onResult(Object result, int id) {
            results.add(result);
            results.add(id);
        }
    };

    private static Callable value(final Object value) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                // An Exception value is thrown instead of returned, to make the task fail.
                if (value instanceof Exception) {
                    throw (Exception) value;
                }
                return value;
            }
        };
    }

    @Test
    public void aResultThatFinishedWithoutCallbackIsDeliveredWhenOneIsSet() throws Exception {
        final TaskRunner runner = new TaskRunner();
        runner.start(2, value("saved"));
        // getState gives 2, the id passed to start, while the task runs, and 0 once it has
        // finished.
        assertEquals(2, runner.getState());
        Wait.until(() -> !runner.isRunning());
        assertEquals(0, runner.getState());

        runner.setListener(callback);

        assertEquals("saved", results.get(0));
        assertEquals(2, results.get(1));
        // Delivered once only.
        runner.setListener(callback);
        assertEquals(2, results.size());
    }

    @Test
    public void aCancelledTaskDeliversNothingAndAFailedOneNull() throws Exception {
        final TaskRunner runner = new TaskRunner();
        runner.setListener(callback);
        runner.start(1, value("dropped"));
        runner.cancel();
        assertFalse(runner.isRunning());
        runner.start(3, value(new java.io.IOException("disk full")));
        Wait.until(() -> !results.isEmpty());

        assertNull(results.get(0));
        assertEquals(3, results.get(1));
        // Gives a late delivery, from the cancelled task or a second one from the failed task,
        // time to arrive; the list must still hold only the failure's two entries.
        Thread.sleep(50);
        Wait.until(() -> true);
        assertTrue(results.size() == 2);
    }
}
