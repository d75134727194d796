/*
 * One-screen prompt used in simple mode. It shows the configured title and message; OK opens the
 * store page through handleResult(true), and the cancel button reports a negative result. Nothing
 * here sets the feedback_complete flag, so later prompts are limited only by FeedbackManager's
 * interval and maximum count.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import cmn.DialogContext;
import cmn.DialogFactory;
import scm.R;

public final class SimpleFeedbackDialog extends FeedbackDialogBase {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogContext dialogBuilder = DialogFactory.getInstance().create((Context) getActivity());
        AlertDialog.Builder builder = dialogBuilder.builder;

        builder.setTitle(FeedbackManager.simpleTitle);
        builder.setMessage(FeedbackManager.simpleMessage);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Counts as a market result: it is logged with value 1 and opens the store page,
                // then the activity finishes if flagged.
                handleResult(true);
            }
        });
        builder.setNegativeButton(R.string.feedback_simple_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleResult(false);
            }
        });

        Dialog dialog = builder.create();
        // As in FeedbackDialogBase, only the buttons or Back can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
