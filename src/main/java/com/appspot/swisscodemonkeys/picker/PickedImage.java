/*
 * Pairs an image Uri with optional raw bytes; either may be null.
 */
package com.appspot.swisscodemonkeys.picker;

import android.net.Uri;

public final class PickedImage {

  final Uri uri;
  private final byte[] bytes;

  public PickedImage(Uri uri, byte[] bytes) {
    this.uri = uri;
    this.bytes = bytes;
  }
}
