package com.zalnonex.image.fonts;

import cmn.Callback;
import cmn.LoadResult;

import java.io.File;

final class WriteFontCallback
  implements Callback
{
  final FontDownloader downloader;
  final File file;
  final Callback listener;

  WriteFontCallback(FontDownloader downloader, File file, Callback listener)
  {
    this.downloader = downloader;
    this.file = file;
    this.listener = listener;
  }

  @Override
  public final void onResult(Object result) {
    LoadResult loaded = (LoadResult)result;

    // When loaded.data is null the listener is not called at all, which also halts the prefetch
    // chain. A failed save reports null.
    if (loaded.data != null)
      if (FontDownloader.saveFontFile(loaded.data, this.file))
        this.listener.onResult(this.file);
      else
        this.listener.onResult(null);
  }
}
