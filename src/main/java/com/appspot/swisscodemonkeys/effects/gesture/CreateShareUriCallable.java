/*
 * Writes the bitmap as a JPEG and returns a Uri that other apps can read to share it. On API 10
 * and older it writes share_photo.jpg in the app's external files directory and returns a file
 * Uri. On newer versions it writes photo.jpg into a cache subfolder named by a string resource and
 * returns a FileProvider content Uri. Each call overwrites the same file.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.appspot.swisscodemonkeys.resources.StringIds;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class CreateShareUriCallable implements Callable {
  final ShareHelper helper;
  final Activity activity;
  final Bitmap bitmap;
  final String label;

  public CreateShareUriCallable(final ShareHelper helper,
                                final Activity activity,
                                final Bitmap bitmap,
                                final String label) {
    this.helper = helper;
    this.activity = activity;
    this.bitmap = bitmap;
    this.label = label;
  }

  public final Object call() throws IOException {
    Uri uri;
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
      File share = new File(activity.getExternalFilesDir(null), "share_photo.jpg");
      ShareHelper.saveJpeg(activity, bitmap, share);
      uri = Uri.fromFile(share);
    } else {
      File imageFolder = new File(activity.getCacheDir(),
          activity.getString(StringIds.fileprovider_image_folder));
      // If the folder cannot be created, the call stops here with an IOException instead of
      // attempting the JPEG write.
      if (!imageFolder.exists() && !imageFolder.mkdirs()) {
        throw new IOException("Couldn't create " + imageFolder);
      }
      File shareFile = new File(imageFolder, "photo.jpg");
      ShareHelper.saveJpeg(activity, bitmap, shareFile);
      // label is passed as the FileProvider authority, so it must match a provider declared with
      // this cache folder as a shared path.
      uri = FileProvider.getUriForFile(activity, label, shareFile);
    }
    return uri;
  }
}
