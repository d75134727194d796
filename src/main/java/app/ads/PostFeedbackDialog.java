/*
 * Follow-up dialog that appears after a high rating in the full dialog. It shows the after-rating
 * text and asks whether to open the store page. A copy notice is visible only when the user's
 * review text was put on the clipboard. Both buttons go through handleResult, so Yes opens the
 * market. Either answer finishes the activity when the flag passed to show is true.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import cmn.DialogContext;
import cmn.DialogFactory;
import scm.R;

public final class PostFeedbackDialog extends FeedbackDialogBase {
    private boolean hasReview;

    public static void show(Activity activity, boolean hasReview, boolean finishIfNo) {
        Bundle b = new Bundle();
        b.putBoolean("has_review", hasReview);
        // handleResult applies this flag after either button, and onCancel applies it after Back,
        // not only after No.
        b.putBoolean("finish_when_done", finishIfNo);
        PostFeedbackDialog obj = new PostFeedbackDialog();
        obj.setArguments(b);
        obj.show(activity.getFragmentManager(), null);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hasReview = getArguments().getBoolean("has_review");

        DialogContext dialogBuilder = DialogFactory.getInstance().create((Context) getActivity());
        AlertDialog.Builder builder = dialogBuilder.builder;
        View view = LayoutInflater.from(dialogBuilder.context).inflate(R.layout.post_feedback, null);
        View viewById = view.findViewById(R.id.feedback_marketcopy);
        // Visible only when SubmitClickListener copied a non-empty review to the clipboard.
        viewById.setVisibility(hasReview ? View.VISIBLE : View.GONE);

        ((TextView) view.findViewById(R.id.feedback_thanks)).setText(FeedbackManager.feedbackTextAfter);

        builder.setView(view);

        builder.setPositiveButton(R.string.feedback_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleResult(true);
            }
        });

        builder.setNegativeButton(R.string.feedback_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int arg0) {
                handleResult(false);
            }
        });
        Dialog dialog = builder.create();
        // As in FeedbackDialogBase, only the buttons or Back can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
