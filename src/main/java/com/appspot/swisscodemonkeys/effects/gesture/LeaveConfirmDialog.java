package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.b.z;
import android.support.v7.app.av;
import android.support.v7.app.q;

import com.appspot.swisscodemonkeys.resources.StringIds;

public class LeaveConfirmDialog extends av {

  public static final String TAG = LeaveConfirmDialog.class.getName();

  /**
   * Shows the confirmation and returns true when the ask-before-leave preference is on, which is
   * the default. Otherwise returns false without showing anything.
   */
  public static boolean confirmLeave(z activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (prefs.getBoolean(activity.getString(StringIds.pref_key_ask_before_leave), true)) {
      new LeaveConfirmDialog().a(activity.d(), TAG);
      return true;
    }
    return false;
  }

  @Override
  public final Dialog c(Bundle savedInstanceState) {
    q builder = new q(g());
    // Sets the dialog message.
    builder.a.h = builder.a.a.getText(StringIds.reallyWantToLeave);
    builder.a(
        android.R.string.yes, new LeaveClickListener(this));
    builder.b(android.R.string.no);
    Dialog dialog = builder.a();
    // Touches outside the dialog don't dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}
