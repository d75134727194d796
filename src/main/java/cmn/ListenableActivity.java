package cmn;

/** An activity that tells listeners when it becomes active and inactive. */
public interface ListenableActivity {
    void addListener(ActivityListener listener);
}
