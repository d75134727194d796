package cmn;

import android.util.LruCache;

/** A cache that keeps the most recently used entries, up to a count. */
public final class ObjectCache extends LruCache<Object, Object> {
    public ObjectCache(int maxEntries) {
        super(maxEntries);
    }
}
