/*
 * Click handler that calls ImageLoader.pickImage with the picker's activity and
 * ImagePicker.GALLERY_REQUEST_CODE, and then logs a "gallery" pick event.
 */
package com.appspot.swisscodemonkeys.picker;

import android.view.View;

import com.appspot.swisscodemonkeys.image.ImageLoader;

public final class GalleryClickListener implements View.OnClickListener {
  final ImagePicker picker;

  public GalleryClickListener(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View v) {
    ImageLoader.pickImage(picker.activity, ImagePicker.GALLERY_REQUEST_CODE);
    ImagePicker.trackPick("gallery");
  }
}
