/*
 * Keeps the cached interstitial file in line with the URL stored in settings. It takes the
 * UrlFileCache from InterstitialDialog.cacheRef and claims its loading flag, so only one refresh
 * runs at a time, and every exit from the loop body releases the flag. A null stored URL deletes
 * the file and the cached-URL preference, while a matching URL with an existing file needs no
 * work. Otherwise the URL is fetched with the cache's extra parameter appended, and the result is
 * written to the file.
 */
package app.ads;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import cmn.BackgroundTask;
import cmn.HttpClient;
import cmn.HttpResponse;
import cmn.Log2;

/**
 * Task for checking if we need to update the url file cache.
 */
final class FileCacheTask extends BackgroundTask {
  @Override
  protected final Object doInBackground() {
    try {
      UrlFileCache urlFileCache = (UrlFileCache) InterstitialDialog.cacheRef.get();
      // compareAndSet fails while another refresh holds the flag, which ends the loop and returns
      // null; the loop repeats only when the URL changed during a download.
      while (urlFileCache.loading.compareAndSet(false, true)) {
        WaterReflectionEffect cachedSettings = WaterReflectionEffect.getInstance();
        // Get url and check if changed
        String url = urlFileCache.getStoredUrl(cachedSettings);
        // The preference under cacheKey holds the URL whose content is currently in the file.
        String cachedUrl = cachedSettings.prefs.getString(urlFileCache.cacheKey, null);
        File file = new File(urlFileCache.context.getFilesDir(), urlFileCache.fileName);
        if (url == null) {
          // Clear file
          if (cachedUrl != null) {
            cachedSettings.prefs.edit().remove(urlFileCache.cacheKey).apply();
          }
          if (file.exists() && !file.delete()) {
            Log2.warn("Couldn't delete file");
          }
          urlFileCache.loading.set(false);
          return null;
        }
        if (url.equals(cachedUrl) && file.isFile()) {
          // Nothing to do, everything is up to date.
          urlFileCache.loading.set(false);
          return null;
        }
        // Url changed - fetch again
        StringBuilder sb2 = new StringBuilder();
        sb2.append(url);
        if (urlFileCache.extraParam != null) {
          sb2.append(url.contains("?") ? '&' : '?');
          sb2.append(urlFileCache.extraParam);
        }
        String fullUrl = sb2.toString();
        byte[] resp;
        try {
          HttpResponse r = HttpClient.getInstance().fetch(fullUrl, null, false);
          // A failed fetch leaves resp null, and writeFile treats null as a request to delete the
          // file.
          resp = r != null ? r.body : null;
        } catch (IOException e) {
          resp = null;
        }
        // Commits only if the stored URL is still the one just downloaded; for example, if it
        // changed from A to B mid-fetch, the A response is dropped and the loop fetches B.
        if (url.equals(urlFileCache.getStoredUrl(cachedSettings))) {
          urlFileCache.writeFile(file, resp);
          cachedSettings.prefs.edit().putString(urlFileCache.cacheKey, url).apply();
          urlFileCache.loading.set(false);
          return null;
        }
        // The stored url changed during the download, try again
        urlFileCache.loading.set(false);
      }
      return null;
    } catch (InterruptedException e) {
      return null;
    } catch (ExecutionException e) {
      return null;
    }
  }
}
