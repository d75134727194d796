/*
 * Click handler that reloads the stored last image, hands its Uri to the picker's listener and
 * then logs a "last_image" pick event.
 */
package com.appspot.swisscodemonkeys.picker;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.appspot.swisscodemonkeys.picker.proto.LastImage;

public final class LastImageClickListener implements View.OnClickListener {
  final ImagePicker picker;

  public LastImageClickListener(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View v) {
    LastImage lastImage = picker.lastImageStore.load();
    PickedImage pickedImage;
    // A missing record or an empty uri yields a null Uri, which the listener receives as
    // PickedImageListener documents.
    if (lastImage == null || TextUtils.isEmpty(lastImage.uri)) {
      pickedImage = new PickedImage(null, null);
    } else {
      Uri imgUri = Uri.parse(lastImage.uri);
      pickedImage = new PickedImage(imgUri, (lastImage.hasData()) ? lastImage.data.toByteArray() : null);
    }
    picker.listener.onImagePicked(pickedImage.uri);
    ImagePicker.trackPick("last_image");
  }
}
