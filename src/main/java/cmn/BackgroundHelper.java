/*
 * A shared instance that sets a view's background through ViewCompat, so callers go through one
 * object instead of the compat class.
 */
package cmn;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public final class BackgroundHelper {
    private static final BackgroundHelper INSTANCE = new BackgroundHelper();

    public static BackgroundHelper getInstance() {
        return INSTANCE;
    }

    public void setBackground(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}
