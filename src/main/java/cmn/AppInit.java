/*
 * Records when the session started, turns debug mode on for debuggable builds and sets up the app
 * environment, which only acts once.
 */
package cmn;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppInit {
    private AppInit() {
    }

    /** Call first in Application.onCreate. */
    public static void init(Context context) {
        Session.startTime = System.currentTimeMillis();
        DebugMode.enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppEnvironment.init(context);
    }
}
