package cmn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work off the main thread with its result handed to onPostExecute on the main thread, like
 * AsyncTask. Setting cancelled (and cancelling future) drops the result.
 */
public abstract class BackgroundTask {
    public static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public FutureTask future;

    protected abstract Object doInBackground();

    /** Runs on the main thread with the result of doInBackground, unless cancelled. */
    protected void onPostExecute(Object result) {
    }

    public final BackgroundTask execute(Void... params) {
        return executeOnExecutor(DEFAULT_EXECUTOR, params);
    }

    public final BackgroundTask executeOnExecutor(Executor executor, Void... params) {
        future = new FutureTask(new Callable() {
            @Override
            public Object call() {
                final Object result = doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled.get()) {
                            onPostExecute(result);
                        }
                    }
                });
                return result;
            }
        });
        executor.execute(future);
        return this;
    }
}
