package cmn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows one fragment at a time in the view with id CONTAINER_ID and keeps the saved state of the
 * others, so a tab shown again comes back as it was left. The activity saves currentIndex and
 * savedStates under "SimpleFragmentHandler.CurrentIndex" and ".SavedStates".
 */
public abstract class SimpleFragmentHandler {
    /** The container of the fragments, which the activity's layout must hold. */
    public static final int CONTAINER_ID = android.R.id.tabcontent;

    private final FragmentManager fragmentManager;
    public int currentIndex;
    public Bundle savedStates;

    protected SimpleFragmentHandler(FragmentManager fragmentManager, Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("SimpleFragmentHandler.CurrentIndex");
            savedStates = savedInstanceState.getBundle("SimpleFragmentHandler.SavedStates");
        }
        if (savedStates == null) {
            savedStates = new Bundle();
        }
    }

    protected abstract Fragment createFragment(int index);

    public void showFragment(int index) {
        Fragment current = fragmentManager.findFragmentById(CONTAINER_ID);
        if (current != null) {
            // After a recreation the fragment manager has already restored the current fragment.
            if (index == currentIndex) {
                return;
            }
            savedStates.putParcelable(String.valueOf(currentIndex), fragmentManager.saveFragmentInstanceState(current));
        }
        Fragment fragment = createFragment(index);
        Fragment.SavedState state = savedStates.getParcelable(String.valueOf(index));
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        currentIndex = index;
        fragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commit();
    }
}
