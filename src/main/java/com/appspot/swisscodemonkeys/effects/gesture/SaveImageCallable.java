/*
 * Saves the bitmap through ImageLoader.saveImage, passing the JPEG quality read from preferences
 * and the given label, and returns whatever that call returns.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Activity;
import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.ImageLoader;

import java.util.concurrent.Callable;

public final class SaveImageCallable implements Callable {
  final ShareHelper helper;

  final Activity activity;

  final Bitmap bitmap;

  final String label;

  public SaveImageCallable(final ShareHelper helper,
                           final Activity activity,
                           final Bitmap bitmap,
                           final String label) {
    this.helper = helper;
    this.activity = activity;
    this.bitmap = bitmap;
    this.label = label;
  }

  public final Object call() {
    return ImageLoader.saveImage(activity, bitmap,
        ShareHelper.getQuality(activity), label);
  }
}
