package chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the send intent in EXTRA_INTENT on to the system chooser, then closes.
 */
public class ShareActivity extends Activity {
    /** Prepares an intent that starts this activity: it only hands on, so it opens unanimated. */
    public static void initIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        if (target != null) {
            startActivity(Intent.createChooser(target, null));
        }
        finish();
    }
}
