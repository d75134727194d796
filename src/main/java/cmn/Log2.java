package cmn;

import android.util.Log;

/**
 * Logging and soft assertions. A failed check is logged and returned, never thrown, except by
 * checkState, which guards calls that cannot go on.
 */
public final class Log2 {
    private static final String TAG = "Log2";

    private Log2() {
    }

    /** Logs msg when cond is false; returns cond. */
    public static boolean check(boolean cond, String msg) {
        if (!cond) {
            Log.w(TAG, "Check failed: " + msg, new IllegalStateException(msg));
        }
        return cond;
    }

    public static boolean checkFormat(boolean cond, String format, Object... args) {
        return check(cond, cond ? null : String.format(format, args));
    }

    /** Throws IllegalStateException when cond is false. */
    public static void checkState(boolean cond, String msg) {
        if (!cond) {
            throw new IllegalStateException(msg);
        }
    }

    public static void fail(String msg) {
        check(false, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(Throwable t) {
        Log.w(TAG, t);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(Throwable t) {
        Log.i(TAG, "", t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, "", t);
    }

    /** An unexpected error worth reporting. */
    public static void report(Throwable t) {
        Log.e(TAG, "", t);
    }
}
