// Stand-in under the name the code calls (a support-library LRU cache): hands on to Android's LruCache.
package support.util;

import android.util.LruCache;

public class SizedCache<K, V> extends LruCache<K, V> {

    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
