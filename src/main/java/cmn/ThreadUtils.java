/*
 * Tells whether the caller runs on the main thread by comparing loopers.
 */
package cmn;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
