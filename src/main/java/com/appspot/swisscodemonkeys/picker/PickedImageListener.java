package com.appspot.swisscodemonkeys.picker;

import android.net.Uri;

/**
 * Callback interface called after the user has picked an image.
 */
public interface PickedImageListener {

  /**
   * Called when an image has been picked. The uri can be null, e.g. when no last image is stored.
   */
  void onImagePicked(Uri uri);
}
