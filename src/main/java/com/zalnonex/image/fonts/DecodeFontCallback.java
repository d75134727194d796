/*
 * Second step of a font load. It receives the cached font file, or null, and turns it into a
 * Typeface. It stores a weak reference to that Typeface in the downloader's cache under the font's
 * name, then passes the Typeface, or null on failure, to the listener.
 */
package com.zalnonex.image.fonts;

import android.graphics.Typeface;

import cmn.Callback;
import cmn.Log2;

import com.zalnonex.image.messages.FontEntry;

import java.io.File;
import java.lang.ref.WeakReference;

final class DecodeFontCallback
  implements Callback
{
  final FontDownloader downloader;
  final Callback listener;
  final FontEntry font;

  DecodeFontCallback(FontDownloader downloader, Callback listener, FontEntry font)
  {
    this.downloader = downloader;
    this.listener = listener;
    this.font = font;
  }

  @Override
  public final void onResult(Object result) {
    File file = (File)result;
    if (file == null) {
      this.listener.onResult(null);
    } else {
      Typeface typeface;
      try {
        typeface = Typeface.createFromFile(file);
      } catch (RuntimeException e) {
        Log2.logException(e);
        this.listener.onResult(null);

        return;
      }
      this.downloader.typefaceCache.put(this.font.name, new WeakReference(typeface));

      this.listener.onResult(typeface);
    }
  }
}
