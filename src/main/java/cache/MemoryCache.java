package cache;

import java.util.HashMap;

/**
 * A key to value cache held in memory.
 */
public class MemoryCache extends HashMap<Object, Object> implements CacheKeys {

    @Override
    public Object put(String key, String value) {
        return super.put(key, value);
    }
}
