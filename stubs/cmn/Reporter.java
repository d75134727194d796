package cmn;

import android.util.Log;

/**
 * Stand-in for the maker's report server, which can't be had here: a report is logged and
 * dropped.
 */
public final class Reporter {
    private Reporter() {
    }

    /** Sends query to the report endpoint named by path, or the default one for null. */
    public static void report(String path, String query) {
        Log.i("Reporter", "report not sent: " + query);
    }
}
