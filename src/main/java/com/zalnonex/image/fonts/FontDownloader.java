/*
 * Singleton that resolves font entries to Typefaces. The constructor registers five built-in
 * system fonts, reads the downloadable font list from the fonts.dat asset and picks a cache
 * directory. init then prefetches each downloadable font in order, one at a time, through
 * NextFontCallback and LoadNextRunnable. getTypeface answers from the built-in fonts first, then
 * from the weak-reference cache. Otherwise it goes through loadOrDownload, which uses the file on
 * disk or downloads and saves it via WriteFontCallback before DecodeFontCallback builds the
 * Typeface.
 */
package com.zalnonex.image.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import cmn.Callback;
import cmn.DataLoader;
import cmn.IoUtils;
import cmn.Log2;
import cmn.StringUtils;

import com.zalnonex.image.messages.FontEntry;
import com.zalnonex.image.messages.FontEntryBuilder;
import com.zalnonex.image.messages.FontList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontDownloader
{
  private static final String TAG = FontDownloader.class.getSimpleName();

  /**
   * Built-in entries come first, then the downloadable ones, in the order they were added. Callers
   * get an unmodifiable view.
   */
  public final List fonts;
  /**
   * Created in the constructor, so it posts to the looper of the thread that calls init. Prefetch
   * steps are posted here.
   */
  final Handler handler;
  private final File fontDir;
  /**
   * Strong map from built-in font names to their Typefaces, filled only by addFont.
   */
  private final Map typefacesByName;
  /**
   * Weak references to decoded downloadable fonts, keyed by name and written by
   * DecodeFontCallback. An entry whose Typeface was collected is decoded again on the next
   * request.
   */
  final Map typefaceCache;
  private final DataLoader loader;
  /**
   * Entries read from fonts.dat. Their positions drive the prefetch chain.
   */
  private final List downloadableFonts;
  private static FontDownloader instance;

  private FontDownloader(Context context)
  {
    this.typefaceCache = new HashMap();
    this.typefacesByName = new HashMap();
    this.handler = new Handler();

    this.loader = new DataLoader();

    List allFonts = new ArrayList();

    // Each call adds a FontEntry with only name and family set and maps that name to its Typeface
    // for getTypeface.
    addFont("Sans-serif", Typeface.SANS_SERIF, false, com.zalnonex.image.messages.FontFamily.SANS_SERIF, allFonts);

    addFont("Sans-serif bold", Typeface.SANS_SERIF, true, com.zalnonex.image.messages.FontFamily.SANS_SERIF, allFonts);

    addFont("Serif", Typeface.SERIF, false, com.zalnonex.image.messages.FontFamily.SERIF, allFonts);

    addFont("Serif bold", Typeface.SERIF, true, com.zalnonex.image.messages.FontFamily.SERIF, allFonts);

    addFont("Monospace", Typeface.MONOSPACE, false, com.zalnonex.image.messages.FontFamily.MONOSPACE, allFonts);

    FontList list = null;
    try {
      // A missing or unreadable asset is rethrown unchecked, so construction fails instead of
      // continuing without a list.
      list = FontList.parseFrom(context.getResources().getAssets().open("fonts.dat"));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    this.downloadableFonts = list.fonts;
    allFonts.addAll(this.downloadableFonts);
    this.fonts = Collections.unmodifiableList(allFonts);

    // External cache is preferred. The internal cache is used when getExternalCacheDir returns
    // null.
    File dir = context.getExternalCacheDir();

    if (dir == null) {
      dir = context.getCacheDir();
    }
    this.fontDir = new File(dir, "fonts");
    // If the directory cannot be created, construction still goes on. Later writes then hit an
    // IOException, writeFile returns false and the load reports null.
    if ((!this.fontDir.isDirectory()) && (!this.fontDir.mkdirs()))
      new StringBuilder("Couldn't create directory: ").append(this.fontDir);
  }

  public static FontDownloader getInstance()
  {
    Log2.check(instance != null, "Call FontDownloader.init() in Application.onCreate()");

    return instance;
  }

  /**
   * Loads or downloads the entry at index. Its callback schedules index + 1, so the chain stops
   * once index reaches the list size, and an empty list starts nothing.
   */
  private void loadFontAt(int index) {
    if (index < this.downloadableFonts.size())
      loadOrDownload((FontEntry)this.downloadableFonts.get(index), new NextFontCallback(this, index));
  }

  public static void init(Context context)
  {
    // Only the first call constructs the instance and starts the prefetch at index 0. Later calls
    // do nothing.
    if (instance == null) {
      instance = new FontDownloader(context);
      instance.loadFontAt(0);
    }
  }

  /**
   * Static bridge that lets LoadNextRunnable reach the private loadFontAt.
   */
  static void continueLoading(FontDownloader downloader, int index) {
    downloader.loadFontAt(index);
  }

  private void addFont(String name, Typeface baseTypeface, boolean bold, com.zalnonex.image.messages.FontFamily family, List list)
  {
    // Style 1 (bold) is derived only for bold entries. Others keep the system typeface itself.
    Typeface typeface = bold ? Typeface.create(baseTypeface, 1) : baseTypeface;

    this.typefacesByName.put(name, typeface);

    FontEntryBuilder builder = FontEntry.newBuilder();

    builder.setName(name);

    builder.setFamily(family);

    list.add(builder.build());
  }

  /**
   * Package-level entry so WriteFontCallback can store downloaded bytes.
   */
  static boolean saveFontFile(byte[] data, File file) {
    return writeFile(data, file);
  }

  private void loadOrDownload(FontEntry font, Callback callback) {
    String fileName;
    try {
      // The URL-encoded name becomes the file name, for example a name "My Font" becomes
      // "My+Font.ttf".
      fileName = URLEncoder.encode(font.name, "UTF-8") + ".ttf";
    }
    catch (UnsupportedEncodingException e)
    {
      fileName = "font-" + StringUtils.toSafeName(font.name) + ".ttf";
    }

    File file = new File(this.fontDir, fileName);
    // A present, non-empty file counts as cached, and the callback then runs before this method
    // returns. A zero-length file is downloaded again.
    if ((file.isFile()) && (file.length() > 0L))
      callback.onResult(file);
    else
      this.loader.load(font.url, new WriteFontCallback(this, file, callback));
  }

  private static boolean writeFile(byte[] data, File file)
  {
    // Returns true only when both write and flush succeed. The stream is closed afterwards in
    // every case, and close failures are not reported.
    BufferedOutputStream stream = null;
    try {
      stream = new BufferedOutputStream(new FileOutputStream(file));
      stream.write(data);
      stream.flush();
    } catch (IOException e) {
      return false;
    } finally {
      IoUtils.closeQuietly(stream);
    }

    return true;
  }

  public final void getTypeface(FontEntry font, Callback callback)
  {
    // A null entry or one without a name resolves at once to the default typeface.
    if ((font == null) || (!font.hasName())) {
      callback.onResult(Typeface.DEFAULT);
    } else {
      Typeface typeface = (Typeface)this.typefacesByName.get(font.name);
      if (typeface != null) {
        callback.onResult(typeface);
      }
      else
      {
        // A cache hit needs both a map entry and a live referent. A cleared reference falls
        // through to a reload from disk.
        WeakReference reference = (WeakReference)this.typefaceCache.get(font.name);
        if (reference != null) {
          typeface = (Typeface)reference.get();

          if (typeface != null) {
            callback.onResult(typeface);
            return;
          }

        }

        // The result arrives through DecodeFontCallback, which also refills typefaceCache.
        loadOrDownload(font, new DecodeFontCallback(this, callback, font));
      }
    }
  }
}
