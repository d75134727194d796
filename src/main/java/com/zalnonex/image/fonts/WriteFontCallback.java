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

    // A failed download or save reports null, so the prefetch chain and a layer's restore go on.
    if (loaded.data != null && FontDownloader.saveFontFile(loaded.data, this.file))
      this.listener.onResult(this.file);
    else
      this.listener.onResult(null);
  }
}
