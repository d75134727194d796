package cmn;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class Activities {
    private Activities() {
    }

    /** The activity that context is or wraps, or null (an application context). */
    public static Activity fromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
