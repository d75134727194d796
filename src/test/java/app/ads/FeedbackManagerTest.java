/*
 * Drives the feedback prompt through shared preferences under Robolectric. The tests set the
 * last-shown time and the show count directly, then check when FeedbackManager.shouldShowFeedback
 * says the prompt is due. They also click through the dialogs it shows: a high rating leads to a
 * store offer, and no rating keeps the prompt open until it is dismissed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {
    /**
     * Seconds in a day, 86400, since the stored time is in seconds, not milliseconds.
     */
    private static final int DAY = 24 * 60 * 60;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private void lastShownDaysAgo(int days) {
        // Stores a time in whole seconds, that many days before now: days 4 gives now minus
        // 345600.
        prefs.edit().putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - days * DAY).apply();
    }

    private AlertDialog showPrompt() throws Exception {
        // The prompt must report that it was shown before the dialog is looked up; the wait covers
        // a dialog that appears after the call returns.
        assertTrue(FeedbackManager.showFeedbackIfDue(activity, prefs));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePromptIsDueAfterThreeDaysAtMostThreeTimes() {
        // A first start is not three days after the first opening.
        assertFalse(FeedbackManager.shouldShowFeedback(prefs));
        lastShownDaysAgo(2);
        assertFalse(FeedbackManager.shouldShowFeedback(prefs));
        lastShownDaysAgo(4);
        assertTrue(FeedbackManager.shouldShowFeedback(prefs));
        // The last-shown time stays four days back, so only the count of 3 makes the prompt not
        // due.
        prefs.edit().putInt("feedback_times_shown", 3).apply();
        assertFalse(FeedbackManager.shouldShowFeedback(prefs));
    }

    @Test
    public void aRatingIsRememberedAndAHighOneOffersTheStore() throws Exception {
        lastShownDaysAgo(4);
        AlertDialog dialog = showPrompt();
        assertEquals(1, prefs.getInt("feedback_times_shown", 0));

        ((RatingBar) dialog.findViewById(scm.R.id.feedback_ratingbar)).setRating(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store offer is a second dialog, so the wait is for the latest dialog to be another
        // one.
        Wait.until(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog storeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        storeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> activity.isFinishing());

        assertTrue(prefs.getBoolean("feedback_complete", false));
        // Thirty days would be due on time alone; only feedback_complete keeps the prompt away.
        lastShownDaysAgo(30);
        assertFalse(FeedbackManager.shouldShowFeedback(prefs));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutARatingTheDialogStaysAndLaterAsksAgainOnlyDaysLater() throws Exception {
        lastShownDaysAgo(4);
        AlertDialog dialog = showPrompt();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> !dialog.isShowing());

        assertFalse(prefs.getBoolean("feedback_complete", false));
        // Right after dismissing, the prompt is not due although the stored time was four days
        // back, so showing or dismissing it updated that time; setting it back four days makes it
        // due again.
        assertFalse(FeedbackManager.shouldShowFeedback(prefs));
        lastShownDaysAgo(4);
        assertTrue(FeedbackManager.shouldShowFeedback(prefs));
    }
}
