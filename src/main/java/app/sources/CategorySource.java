/*
 * Declares two no-argument void methods, load and release, for implementations to define.
 */
package app.sources;

public interface CategorySource {
    void load();

    void release();
}
