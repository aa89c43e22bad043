/*
 * Gives CacheKeys a home in an ArrayMap, so labelled string values sit in one map that also takes
 * any object key.
 */
package cache;

import android.support.v4.util.ArrayMap;

/**
 * A key to value cache held in memory, in the order the entries were put.
 */
public class MemoryCache extends ArrayMap<Object, Object> implements CacheKeys {

    /**
     * Narrows the ArrayMap put to string pairs and returns whatever value the key held before.
     */
    @Override
    public Object put(String key, String value) {
        return super.put(key, value);
    }
}
