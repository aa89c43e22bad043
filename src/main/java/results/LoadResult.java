/*
 * of wraps a value in a new LoadResult on every call, while empty always returns one shared
 * instance that holds null.
 */
package results;

/**
 * The result of a synchronous load: the loaded value, or none.
 */
public final class LoadResult {
    private static final LoadResult EMPTY = new LoadResult(null);
    private final Object value;

    private LoadResult(Object value) {
        this.value = value;
    }

    /**
     * of(null) gives a new object distinct from empty(), although both hold null.
     */
    public static LoadResult of(Object value) {
        return new LoadResult(value);
    }

    public Object get() {
        return value;
    }

    public static LoadResult empty() {
        return EMPTY;
    }
}
