package app.ads;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import cmn.IoUtils;
import cmn.Log2;

/**
 * Class responsible for saving the contents of downloaded urls on disk. The contents are not
 * downloaded, and must be provided when writing to disk.
 */
public class UrlFileCache {
  private static final String TAG = UrlFileCache.class.getSimpleName();

  final android.content.Context context;
  final String fileName;
  final String cacheKey;
  final String extraParam;
  // Set to true while a loading process is in progress, so that a single download happens at
  // any given time.
  final AtomicBoolean loading = new AtomicBoolean(false);

  /**
   * @param context    its application context will be stored for calling getFilesDir
   * @param fileName   name of the file inside which to save the contents of the url
   * @param cacheKey   used in preferences key to store the url currently in the file
   * @param extraParam extra parameter that will be added when fetching the url
   */
  public UrlFileCache(Context context, String fileName, String cacheKey, String extraParam) {
    // The application context is kept so the cache does not hold on to a shorter-lived context.
    this.context = context.getApplicationContext();
    this.fileName = fileName;
    this.cacheKey = cacheKey;
    this.extraParam = extraParam;
  }

  /**
   * Null means no url is configured, and FileCacheTask then deletes the file.
   */
  final String getStoredUrl(WaterReflectionEffect cachedSettings) {
    return cachedSettings.getString(cacheKey, null);
  }

  /**
   * Synchronized with readFile on the same instance, so a read never overlaps a write. A null
   * body, or one over 10 * 1024 * 1024 = 10,485,760 bytes, deletes the existing file instead of
   * writing it.
   */
  final synchronized void writeFile(File file, byte[] res) {
    if (res == null || res.length > 10 * 1024 * 1024) {
      if (file.exists()) {
        if (!file.delete()) {
          Log2.warn("Couldn't delete file");
        }
      }
    } else {
      File dir = file.getParentFile();
      // Without the parent directory the file cannot be created, so nothing is written.
      if (!dir.isDirectory() && !dir.mkdirs()) {
        Log2.warn("Couldn't create directory");
        return;
      }
      FileOutputStream os = null;
      try {
        os = new FileOutputStream(file);
        os.write(res);
      } catch (IOException e) {
        // Write errors are only logged, and the stream is closed either way.
        Log2.warn(e);
      }
      IoUtils.closeQuietly(os);
    }
  }

  /**
   * @return The contents of the cached file, or null if it does not exist or an error occurred
   *         while reading the file.
   */
  public final synchronized byte[] readFile() {
    byte[] result = null;
    File file = new File(context.getFilesDir(), fileName);
    if (file.isFile()) {
      // The buffer is sized to the file's current length.
      byte[] resp = new byte[(int) file.length()];
      FileInputStream is = null;
      try {
        is = new FileInputStream(file);
        int len = is.read(resp);
        // A single read must fill the buffer, and a short read counts as an error, giving null.
        if (len != resp.length) {
          throw new IOException();
        }
        result = resp;
      } catch (IOException e) {
        Log2.warn(e);
      }
      IoUtils.closeQuietly((Closeable) is);
    }
    return result;
  }
}
