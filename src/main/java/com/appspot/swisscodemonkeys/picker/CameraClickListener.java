/*
 * Click handler that starts a camera capture from the picker's activity under
 * ImagePicker.CAMERA_REQUEST_CODE and then logs a "camera" pick event.
 */
package com.appspot.swisscodemonkeys.picker;

import android.view.View;

import com.appspot.swisscodemonkeys.image.CameraIntents;

public final class CameraClickListener implements View.OnClickListener {
  final ImagePicker picker;

  public CameraClickListener(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View v) {
    CameraIntents.startCameraCapture(picker.activity, ImagePicker.CAMERA_REQUEST_CODE);
    ImagePicker.trackPick("camera");
  }
}
