/*
 * Uses the system resources' display metrics, so no context is needed.
 */
package cmn;

import android.content.res.Resources;
import android.util.TypedValue;

/** Density-independent pixels to pixels, for the screen's density. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPxExact(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 px, which rounds to 5.
     */
    public static int dpToPx(float dp) {
        return Math.round(dpToPxExact(dp));
    }
}
