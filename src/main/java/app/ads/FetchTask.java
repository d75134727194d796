/*
 * Background task that fetches info for an InfoFetcher. It makes up to three tries through
 * OrtonEffect.fetch and then falls back to the fetcher's own fallback. The result is stored on the
 * fetcher and its latch is released so a waiting thread can read it.
 */
package app.ads;

import android.os.Debug;
import android.os.SystemClock;

import java.io.IOException;

final class FetchTask extends cmn.BackgroundTask {
    final InfoFetcher request;

    FetchTask(InfoFetcher request) {
        this.request = request;
    }

    private Void fetch() {
        InfoFetcher request = this.request;
        FetchedInfo result = null;
        long start = SystemClock.elapsedRealtime();
        // With a debugger attached, the network tries are skipped and only the fallback runs.
        if (!Debug.isDebuggerConnected()) {
            for (int i = 0; i < 3; i++) {
                try {
                    try {
                        result = OrtonEffect.fetch(request.context);
                        break;
                    } catch (IOException ignored) {
                        // Try again soon.
                        Thread.sleep(500);
                    }
                } catch (Throwable e) {
                    // Any other error, including an interrupted sleep, ends the retries at once.
                    break;
                }
            }
        }
        if (result == null) {
            try {
                result = request.fallback();
            } catch (Exception ignored) {
            }
        }
        request.result = result;
        // The latch is counted down even when result is still null, so waiters are released after
        // both paths fail.
        request.latch.countDown();
        new StringBuilder("Fetch took ").append(
                SystemClock.elapsedRealtime() - start);
        return null;
    }

    @Override
    protected final Object doInBackground() {
        return fetch();
    }
}
