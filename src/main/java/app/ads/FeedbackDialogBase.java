/*
 * Shared close behaviour for the feedback dialogs. The subclasses report their outcome through
 * handleResult, and Back goes through onCancel. Between them they log the result, may open the
 * store page, and finish the host activity when the finish_when_done argument was true.
 */
package app.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import ads.Analytics;

abstract class FeedbackDialogBase extends DialogFragment {
    boolean finishWhenDone;

    /**
     * isFive true sends value 1 and opens the market page; the event label separates simple mode
     * from full mode.
     */
    protected final void handleResult(boolean isFive) {
        String label = FeedbackManager.simpleMode ? "simple" : "full";
        Analytics.trackEvent("feedback_market", label, "", isFive ? 1 : 0);
        if (isFive)
            FeedbackManager.openMarket(getActivity());
        if (finishWhenDone) getActivity().finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (finishWhenDone) getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so callers set a Bundle before showing, as
        // showFeedbackDialog and PostFeedbackDialog.show do.
        finishWhenDone = getArguments().getBoolean("finish_when_done");
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
