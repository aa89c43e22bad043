/*
 * Loaders with held results share this one clearCache call to release them.
 */
package base;

/**
 * A loader that keeps what it loaded until asked to drop it.
 */
public interface BaseLoader {
    void clearCache();
}
