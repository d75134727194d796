/*
 * Finishes the activity hosting the leave-confirmation dialog when the button it is attached to is
 * clicked, whichever button and dialog are passed in.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.content.DialogInterface;

final class LeaveClickListener implements DialogInterface.OnClickListener {
  final LeaveConfirmDialog dialog;

  LeaveClickListener(LeaveConfirmDialog dialog) {
    this.dialog = dialog;
  }

  public final void onClick(DialogInterface ignored, int which) {
    dialog.getActivity().finish();
  }
}
