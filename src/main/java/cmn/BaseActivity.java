package cmn;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: shows the dialogs of its tasks and dismisses them when it goes,
 * tells listeners when it is active, and knows whether it was recreated.
 */
public class BaseActivity extends AppCompatActivity implements DialogHost, ListenableActivity {
    /**
     * Every screen clears it right after onCreate; nothing in this version switches the default
     * screen transitions by it.
     */
    protected boolean enableDefaultTransitions = true;

    private final List<Dialog> dialogs = new ArrayList<Dialog>();
    private final List<ActivityListener> listeners = new ArrayList<ActivityListener>();
    private boolean recreating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recreating = savedInstanceState != null;
    }

    /** True when this instance replaces one that was destroyed, e.g. by a rotation. */
    public boolean isRecreating() {
        return recreating;
    }

    /** Gives view the action bar's elevation, so a strip below the bar looks part of it. */
    public void matchActionBarElevation(View view) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            ViewCompat.setElevation(view, bar.getElevation());
            bar.setElevation(0);
        }
    }

    @Override
    public void showDialog(Dialog dialog) {
        dialogs.add(dialog);
        dialog.show();
    }

    @Override
    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityListener listener : listeners) {
            listener.onActivated();
        }
    }

    @Override
    protected void onPause() {
        for (ActivityListener listener : listeners) {
            listener.onDeactivated();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (Dialog dialog : dialogs) {
            Dialogs.dismiss(dialog);
        }
        dialogs.clear();
        super.onDestroy();
    }
}
