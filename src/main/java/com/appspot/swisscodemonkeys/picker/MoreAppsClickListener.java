/*
 * Click handler that calls AdService.showMoreApps with the picker's activity and logs a
 * "more_apps" pick event.
 */
package com.appspot.swisscodemonkeys.picker;

import android.view.View;

import com.appbrain.AdService;

public final class MoreAppsClickListener implements View.OnClickListener {
  final ImagePicker picker;

  public MoreAppsClickListener(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View v) {
    AdService.getInstance().showMoreApps(picker.activity);
    ImagePicker.trackPick("more_apps");
  }
}
