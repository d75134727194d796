/*
 * Ignores the load result, so a failed font does not stop prefetching. It posts the next step to
 * the downloader's handler instead of calling it directly.
 */
package com.zalnonex.image.fonts;

import cmn.Callback;

final class NextFontCallback
  implements Callback
{
  final FontDownloader downloader;
  final int index;

  NextFontCallback(FontDownloader downloader, int index)
  {
    this.downloader = downloader;
    this.index = index;
  }

  @Override
  public final void onResult(Object result) {
    this.downloader.handler.post(new LoadNextRunnable(this));
  }
}
