/*
 * Shared helpers for saving and sharing: JPEG quality from preferences, a MIME type lookup for a
 * Uri, and writing a bitmap to a JPEG file. The helpers are static; an instance only holds a
 * TaskRunner.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;

import cmn.TaskRunner;
import cmn.Log2;

import com.appspot.swisscodemonkeys.image.ImageFormat;
import com.appspot.swisscodemonkeys.resources.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareHelper {

  public final TaskRunner runner;

  public ShareHelper() {
    runner = new TaskRunner();
  }

  static int getQuality(final Context context) {
     final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
     // The preference is stored as a string, and 95 is used when it is missing or not a number:
     // "80" gives 80, "high" gives 95.
     int quality = 95;
     String qualityStr = prefs.getString(context.getString(StringIds.pref_key_quality), null);
     if (qualityStr != null) {
       try {
         quality = Integer.parseInt(qualityStr);
       } catch (final NumberFormatException e) {
         Log2.logException(e);
       }
     }
     return quality;
  }

  static String getMimeType(final Activity activity,
                            final Uri uri) {
    String type;
    // Non-content Uris are typed by file extension, taking the first ImageFormat whose extension
    // ends the Uri string; no match logs and returns null.
    if (!"content".equals(uri.getScheme())) {
      final String strUri = uri.toString();
      type = null;
      for (ImageFormat format : ImageFormat.values()) {
        if (strUri.endsWith(format.extension)) {
          type = format.mimeType;
          break;
        }
      }
      if (type == null) {
        Log2.logMessage("Unknown mime type: " + strUri);
      }
    } else {
      type = activity.getContentResolver().getType(uri);
    }
    return type;
  }

  static void saveJpeg(
      final Context context, final Bitmap bitmap, final File destination)
      throws IOException {
    // The stream is closed in finally even if compress throws, and an existing file at the
    // destination is overwritten.
    final FileOutputStream fos = new FileOutputStream(destination);
    try {
      bitmap.compress(Bitmap.CompressFormat.JPEG, getQuality(context), fos);
    } finally {
      fos.close();
    }
  }
}
