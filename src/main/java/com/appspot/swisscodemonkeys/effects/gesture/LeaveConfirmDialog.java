/*
 * Asks the user to confirm leaving the current activity, unless a preference turns the question
 * off. confirmLeave reads that preference, which defaults to asking, shows the dialog when it is
 * on, and returns whether it did. The dialog's yes button finishes the activity through
 * LeaveClickListener, and no just closes the dialog.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.appspot.swisscodemonkeys.resources.StringIds;

public class LeaveConfirmDialog extends AppCompatDialogFragment {

  public static final String TAG = LeaveConfirmDialog.class.getName();

  public static boolean confirmLeave(FragmentActivity activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (prefs.getBoolean(activity.getString(StringIds.pref_key_ask_before_leave), true)) {
      new LeaveConfirmDialog().show(activity.getSupportFragmentManager(), TAG);
      return true;
    }
    return false;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Sets the dialog message.
    builder.setMessage(StringIds.reallyWantToLeave);
    builder.setPositiveButton(
        android.R.string.yes, new LeaveClickListener(this));
    builder.setNegativeButton(android.R.string.no, null);
    Dialog dialog = builder.create();
    // A tap outside the dialog does not close it; this setting affects only outside taps.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
