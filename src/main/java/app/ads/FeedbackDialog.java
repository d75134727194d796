/*
 * Builds the full feedback dialog: a star rating bar, a free-text box and the intro text from
 * FeedbackManager. Cancel reports a negative result through the base class. OK is wired in
 * onResume to SubmitClickListener, which reads the rating and text fields set here and decides
 * whether the dialog closes.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import cmn.DialogContext;
import cmn.DialogFactory;
import scm.R;

public final class FeedbackDialog extends FeedbackDialogBase {

    /**
     * Read by SubmitClickListener; reassigned each time the dialog view is inflated.
     */
    RatingBar ratingBar;
    EditText feedbackEditText;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogContext dialogBuilder = DialogFactory.getInstance().create(getActivity());
        AlertDialog.Builder builder = dialogBuilder.builder;
        View view = LayoutInflater.from(dialogBuilder.context).inflate(R.layout.feedback_dialog, null);
        ratingBar = (RatingBar) view.findViewById(R.id.feedback_ratingbar);
        feedbackEditText = (EditText) view.findViewById(R.id.feedback_feedback);
        ((TextView) view.findViewById(R.id.feedback_thanks)).setText(FeedbackManager.feedbackText);

        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, null); // real click listener is set in onResume so the dialog isn't dismissed automatically
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logs a non-market result, then finishes the host activity when the finish flag
                // is set.
                handleResult(false);
            }
        });
        Dialog dialog = builder.create();
        // As in FeedbackDialogBase, only the buttons or Back can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog has been shown by now, so getButton returns the real button; from here on
        // SubmitClickListener decides itself when to call dismiss.
        AlertDialog dlg = (AlertDialog) getDialog();
        Button positiveButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new SubmitClickListener(this));
    }
}
