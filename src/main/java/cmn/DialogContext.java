package cmn;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog builder and the themed context to inflate the dialog's views with. */
public final class DialogContext {
    public final AlertDialog.Builder builder;
    public final Context context;

    DialogContext(AlertDialog.Builder builder) {
        this.builder = builder;
        this.context = builder.getContext();
    }
}
