package cmn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from URLs into ImageViews off the main thread, keeping recent ones in memory. A
 * view that was given another URL meanwhile keeps that one.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    /** The URL that each view is to show, the one it was given last. */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final ImageView view, final String url) {
        wanted.put(view, url);
        Bitmap cached = url == null ? null : cache.get(url);
        view.setImageBitmap(cached);
        if (cached != null || url == null) {
            return;
        }
        new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                try {
                    byte[] data = IoUtils.read(url);
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (IOException e) {
                    Log2.logException(e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    cache.put(url, (Bitmap) result);
                    if (url.equals(wanted.get(view))) {
                        view.setImageBitmap((Bitmap) result);
                    }
                }
            }
        }.execute();
    }
}
