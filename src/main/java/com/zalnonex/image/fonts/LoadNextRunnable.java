/*
 * Posted by NextFontCallback. It runs the prefetch step for the index after the one that just
 * finished.
 */
package com.zalnonex.image.fonts;

final class LoadNextRunnable
  implements Runnable
{
  final NextFontCallback callback;

  LoadNextRunnable(NextFontCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    FontDownloader.continueLoading(this.callback.downloader, this.callback.index + 1);
  }
}
