/*
 * Decides when to ask the user for feedback and shows the matching dialog. Static fields hold the
 * configuration; configure sets them, or they are filled lazily from string resources, and the
 * dialog classes read them directly. shouldShowFeedback checks the API level, the install source,
 * a day interval since the last showing, a cap on showings and a completion flag.
 * showFeedbackDialog records each showing in default shared preferences before displaying the
 * dialog, so the next check measures from that moment.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import cmn.AppEnvironment;
import cmn.Log2;
import scm.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class FeedbackManager {

    static String feedbackText;
    /**
     * Ratings strictly above this count as high; with the default, 4 stars pass and 3.5 does not.
     */
    static double ratingThreshold = 3.9;
    static String feedbackTextAfter;
    static String simpleTitle;
    static String simpleMessage;
    static boolean simpleMode;
    private static int intervalDays = 3;
    private static int maxTimesShown = 3;

    public static void openMarket(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Any failure to start the intent, such as no app handling market URIs, is caught and
            // only printed.
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showFeedbackDialog(Activity activity, FeedbackDialogBase fd) {
        // Null strings, whether never configured or configured as null, fall back to the app's
        // string resources.
        if (feedbackText == null) feedbackText = activity.getString(R.string.feedback_text);
        if (feedbackTextAfter == null) feedbackTextAfter = activity.getString(R.string.feedback_text_after);

        if (simpleTitle == null) simpleTitle = activity.getString(R.string.feedback_simple_title);
        if (simpleMessage == null) simpleMessage = activity.getString(R.string.feedback_simple_message);

        int now = (int) (System.currentTimeMillis() / 1000L);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("feedback_last_shown", now);
        editor.putInt("feedback_times_shown", prefs.getInt("feedback_times_shown", 0) + 1);
        editor.apply();

        Bundle b = new Bundle();
        // Dialogs shown from here always finish the activity once the user is done with them.
        b.putBoolean("finish_when_done", true);
        fd.setArguments(b);

        try {
            fd.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException e) {
            Log2.logException(e);
            activity.finish();
        }
    }

    /**
     * In simple mode only the interval, the maximum count and the simple title and message are used.
     */
    public static void configure(String initialText, double minimumRating, String ratingEnoughText, int days, int maxShows, boolean simple, String title, String message) {
        feedbackText = initialText;
        ratingThreshold = minimumRating;
        feedbackTextAfter = ratingEnoughText;
        intervalDays = days;
        maxTimesShown = maxShows;
        simpleMode = simple;
        simpleTitle = title;
        simpleMessage = message;
    }

    public static boolean showFeedbackIfDue(Activity activity, SharedPreferences prefs) {
        boolean shouldShow = shouldShowFeedback(prefs);

        if (shouldShow) {
            if (simpleMode)
                showFeedbackDialog(activity, new SimpleFeedbackDialog());
            else
                showFeedbackDialog(activity, new FeedbackDialog());
        }

        return shouldShow;
    }

    public static boolean shouldShowFeedback(SharedPreferences prefs) {
        boolean isOldApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
        if (isOldApi) return false;

        AppEnvironment info = AppEnvironment.get();

        // Installs whose store tag or installer package match these values never get the prompt.
        boolean isInstalledByAmazon = "amzn".equals(info.store) || "com.amazon.venezia".equals(info.installerPackage);
        if (isInstalledByAmazon) return false;

        // Without a recorded showing, the interval is counted from the app's first open time, in
        // seconds.
        int first_opened = prefs.getInt("feedback_last_shown", info.firstOpenedTime);
        boolean feedback_complete = prefs.getBoolean("feedback_complete", false);
        int times_shown = prefs.getInt("feedback_times_shown", 0);
        int now = (int) (System.currentTimeMillis() / 1000L);
        // With the default 3 days, a last showing at 1,000,000 s allows a new one only after
        // 1,259,200 s.
        boolean showafterDays = now > first_opened + (intervalDays * 86400);
        // With maxTimesShown 3, counts 0, 1 and 2 pass, so at most three showings happen.
        boolean doForever = times_shown < maxTimesShown; /*if this is last time, no more dialogs*/

        return showafterDays && doForever && !feedback_complete;
    }
}
