package cmn;

import android.app.Dialog;

public final class Dialogs {
    private Dialogs() {
    }

    /** Dismisses a dialog that may be null, gone or attached to a window that is gone. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log2.log(e);
            }
        }
    }
}
