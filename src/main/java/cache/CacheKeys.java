/*
 * One put method stores a string value under a string label.
 */
package cache;

/**
 * A set of labelled values.
 */
public interface CacheKeys {
    Object put(String key, String value);
}
