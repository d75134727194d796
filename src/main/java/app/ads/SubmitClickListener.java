/*
 * Handles OK in the full feedback dialog. With no rating it shows a hint and leaves the dialog
 * open. Otherwise it marks feedback complete, reports the rating and the trimmed text, and
 * dismisses the dialog. A rating above the threshold first copies any review text to the
 * clipboard, then hands over to PostFeedbackDialog, which inherits the finish flag. A lower rating
 * shows thanks and finishes the activity itself when flagged.
 */
package app.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import cmn.Reporter;
import cmn.UrlUtil;
import scm.R;

final class SubmitClickListener implements View.OnClickListener {
    final FeedbackDialog feedbackDialog;

    SubmitClickListener(FeedbackDialog feedbackDialog) {
        this.feedbackDialog = feedbackDialog;
    }

    public void onClick(View view) {
        // A rating of 0 means no star was tapped; dismiss is not called on this branch, so the
        // dialog stays on screen.
        if (feedbackDialog.ratingBar.getRating() < .5f) {
            Toast.makeText(feedbackDialog.getActivity(), R.string.feedback_tap, Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(feedbackDialog.getActivity());
            SharedPreferences.Editor edit = prefs.edit();
            // From now on shouldShowFeedback returns false, whatever the interval or count.
            edit.putBoolean("feedback_complete", true);
            edit.apply();

            String feedBackMsg = feedbackDialog.feedbackEditText.getText().toString().trim();
            boolean greaterThanRating = feedbackDialog.ratingBar.getRating() > FeedbackManager.ratingThreshold;

            boolean hasReview = false;
            if (greaterThanRating) {
                hasReview = feedBackMsg.length() > 0;
                if (hasReview) {
                    ClipboardManager clipboard = (ClipboardManager) feedbackDialog.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("App review", feedBackMsg);
                    clipboard.setPrimaryClip(clip);
                }
                PostFeedbackDialog.show(feedbackDialog.getActivity(), hasReview, feedbackDialog.finishWhenDone);
            } else {
                Toast.makeText(feedbackDialog.getActivity(), R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
            }

            // The message is URL-encoded because it is appended to a query-style string.
            Reporter.report(null, "feedback=" + feedbackDialog.ratingBar.getRating() + "&msg=" + UrlUtil.encode(feedBackMsg));
            feedbackDialog.dismiss();

            // High ratings skip this because PostFeedbackDialog finishes the activity after its
            // own buttons or Back.
            if (feedbackDialog.finishWhenDone && !greaterThanRating) feedbackDialog.getActivity().finish();
        }
    }

}
