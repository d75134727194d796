package cmn;

/** The current run of the app. */
public final class Session {
    static long startTime = System.currentTimeMillis();

    private Session() {
    }

    /** When the app started, in milliseconds since the epoch. */
    public static long getStartTime() {
        return startTime;
    }
}
