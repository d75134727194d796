/*
 * A shared factory that wraps a new AlertDialog builder for the given context in a DialogContext.
 */
package cmn;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogFactory {
    private static final DialogFactory INSTANCE = new DialogFactory();

    public static DialogFactory getInstance() {
        return INSTANCE;
    }

    public DialogContext create(Context context) {
        return new DialogContext(new AlertDialog.Builder(context));
    }
}
