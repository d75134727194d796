package cmn;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Who and where the app is: its id, the store it was installed from and when it was first
 * opened (seconds since the epoch, kept in preferences).
 */
public final class AppEnvironment {
    private static AppEnvironment instance;

    public final String appId;
    /** The store this build is made for, e.g. "amzn"; null for a build that names none. */
    public final String store;
    public final String installerPackage;
    public final int firstOpenedTime;

    private AppEnvironment(Context context) {
        appId = context.getPackageName();
        store = null;
        installerPackage = context.getPackageManager().getInstallerPackageName(appId);
        SharedPreferences prefs = context.getSharedPreferences("cmn", Context.MODE_PRIVATE);
        if (!prefs.contains("first_opened")) {
            prefs.edit().putInt("first_opened", (int) (System.currentTimeMillis() / 1000L)).apply();
        }
        firstOpenedTime = prefs.getInt("first_opened", 0);
    }

    /** Only the first call has an effect. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppEnvironment(context.getApplicationContext());
        }
    }

    public static AppEnvironment get() {
        Log2.checkState(instance != null, "Call AppInit.init() in Application.onCreate()");
        return instance;
    }
}
