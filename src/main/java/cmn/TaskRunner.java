package cmn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs one Callable at a time off the main thread and hands its result to the listener on the
 * main thread. Held in a static field, it outlives an activity: a result that arrives while no
 * listener is set (between onPause and onResume) waits for the next setListener. A Callable that
 * throws delivers null.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TaskCallback listener;
    private Future future;
    private int generation;
    private int runningId;
    private boolean running;
    private boolean hasResult;
    private Object result;
    private int resultId;

    public boolean isRunning() {
        return running;
    }

    /** The id of the running task, or 0 when none runs. */
    public int getState() {
        return running ? runningId : 0;
    }

    /** Drops any running task and any result not yet delivered, then starts task. */
    public void start(final int id, final Callable task) {
        cancel();
        final int startedGeneration = generation;
        running = true;
        runningId = id;
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Object value;
                try {
                    value = task.call();
                } catch (Exception e) {
                    Log2.logException(e);
                    value = null;
                }
                final Object taskResult = value;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(startedGeneration, taskResult, id);
                    }
                });
            }
        });
    }

    private void finish(int startedGeneration, Object value, int id) {
        if (startedGeneration != generation) {
            return;
        }
        running = false;
        future = null;
        hasResult = true;
        result = value;
        resultId = id;
        deliver();
    }

    private void deliver() {
        if (hasResult && listener != null) {
            Object value = result;
            hasResult = false;
            result = null;
            listener.onResult(value, resultId);
        }
    }

    /** Null detaches the listener; a result that finished meanwhile goes to the next one. */
    public void setListener(TaskCallback listener) {
        this.listener = listener;
        deliver();
    }

    /** Stops the running task, if any, and forgets its result. */
    public void cancel() {
        generation++;
        if (future != null) {
            future.cancel(true);
            future = null;
        }
        running = false;
        hasResult = false;
        result = null;
    }
}
