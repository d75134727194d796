package cmn;

/** Told by a ListenableActivity when it resumes (activated) and pauses (deactivated). */
public abstract class ActivityListener {
    public void onActivated() {
    }

    public void onDeactivated() {
    }
}
