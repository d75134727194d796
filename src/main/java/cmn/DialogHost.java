package cmn;

import android.app.Dialog;

/** An activity that shows a dialog for a task and takes care of it while it lives. */
public interface DialogHost {
    void showDialog(Dialog dialog);
}
