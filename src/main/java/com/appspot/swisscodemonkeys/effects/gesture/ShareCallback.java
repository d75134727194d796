/*
 * Handles a finished save or share task on the UI thread, taking the result as a Uri. It runs the
 * done callback, then reports failure, shares the image or confirms the save, depending on the
 * action code. For sharing it builds a stream intent with a subject and a signature from
 * preferences. It then sends that intent to ShareActivity, or to the system chooser when the share
 * experiment preference selects "native".
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.widget.Toast;

import ads.Analytics;

import app.ads.SharpenEffect;

import chooser.ShareActivity;
import chooser.ShareExperiment;

import cmn.TaskCallback;

import com.appspot.swisscodemonkeys.resources.StringIds;

public final class ShareCallback implements TaskCallback {
  final ShareHelper helper;
  final Runnable done;
  final Activity activity;
  final String label;
  final String attributionUrl;

  public ShareCallback(final ShareHelper helper,
                       final Runnable done,
                       final Activity activity,
                       final String label,
                       String attributionUrl) {
    this.helper = helper;
    this.done = done;
    this.activity = activity;
    this.label = label;
    this.attributionUrl = attributionUrl;
  }

  @Override
  public final void onResult(final Object result, final int action) {
    final Uri uri = (Uri) result;
    // done runs first, before any toast, share or finish, whatever the result.
    done.run();
    if (uri == null) {
      Toast.makeText(
          activity,
          "Error saving image.", Toast.LENGTH_SHORT).show();
    } else {
      // Action 3 shares; any other action reports the save, and action 2 also closes the activity.
      if (action == 3) {
        share(activity, label, uri, attributionUrl);
      } else {
        Toast.makeText(activity, StringIds.image_saved, Toast.LENGTH_SHORT)
            .show();
        if (action == 2) {
          activity.finish();
        }
      }
    }
    // Reached on every result, including the null error case.
    com.appbrain.j.c();
    SharpenEffect.getInstance().logEvent("image_done");
  }

  private static void share(final Activity activity,
                            final String label,
                            final Uri image,
                            final String attributionUrl) {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    final String subject = prefs.getString(activity.getString(StringIds.pref_key_subject),
        activity.getString(StringIds.subjectDefault));
    final String defaultSignature = activity.getString(
        StringIds.signatureDefault,
        activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()));
    String signature = prefs.getString(activity.getString(StringIds.pref_key_signature),
        defaultSignature);
    // Example: the signature "Sent from my phone" with label "Gallery" becomes "\n\nSent from my
    // phone - Gallery\n"; a signature already containing a link gets no label, and an empty one
    // stays empty.
    if (signature.length() > 0) {
      if (!signature.contains("http://") && !signature.contains("https://")) {
        signature += " - " + label;
      }
      signature = '\n' + "\n" + signature + '\n';
    }
    final String mimeType = ShareHelper.getMimeType(activity, image);
    final Intent intent = ShareCompat.IntentBuilder.from(activity)
        .setStream(image)
        .setSubject(subject)
        .setText(signature)
        .setChooserTitle("Share with friend")
        .setType(mimeType)
        .getIntent();

    // Receiving apps need this flag to read a content Uri they were not otherwise granted.
    final Intent shareIntent = intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    Intent chooserIntent = new Intent(activity, ShareActivity.class);
    ShareActivity.initIntent(chooserIntent);
    chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
    chooserIntent.putExtra("attribution_url", attributionUrl);
    // The experiment preference is read only on API 22 or newer, where Intent.createChooser
    // accepts an IntentSender callback; older devices always take the ShareActivity path.
    String experiment = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1
        ? null : prefs.getString("share_experiment", null);
    if (TextUtils.equals(experiment, "native")) {
      Analytics.trackEvent("share_experiment", "share_start_native", "", 1L);
      // The native path takes the share intent back out and lets the system chooser report the
      // chosen target by broadcast to ShareReceiver, carrying the chooser intent's extra_data
      // bundle along.
      Intent shareSourceIntent = (Intent) chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
      Intent shareDoneIntent = new Intent(activity, ShareExperiment.ShareReceiver.class);
      shareDoneIntent.putExtra("extra_data",
          chooserIntent.getBundleExtra("extra_data"));
      PendingIntent doneIntent = PendingIntent.getBroadcast(
          activity, 0, shareDoneIntent, 0);
      Intent nativeChooser = Intent.createChooser(shareSourceIntent, null,
          doneIntent.getIntentSender());
      activity.startActivity(nativeChooser);
    } else {
      // Any other value, including null, opens ShareActivity; "scm" only adds tracking and an
      // extra flag.
      if (TextUtils.equals(experiment, "scm")) {
        Analytics.trackEvent("share_experiment", "share_start_scm", "", 1L);
        chooserIntent.putExtra("share_experiment_enabled", true);
      }
      activity.startActivity(chooserIntent);
    }
  }
}
