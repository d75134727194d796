package cmn;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide request codes, unique and below 0x10000 as FragmentActivity requires.
 */
public final class RequestCodes {
    private static final AtomicInteger next = new AtomicInteger(1000);

    private RequestCodes() {
    }

    public static int next() {
        return next.getAndIncrement();
    }

    /** The first of a block of 100 codes, for an SDK that counts its own codes from an offset. */
    public static int nextRequestCodeOffset() {
        return next.getAndAdd(100);
    }
}
