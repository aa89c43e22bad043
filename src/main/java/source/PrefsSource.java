/*
 * Declares a source that callers can load and have its data cleared.
 */
package source;

public interface PrefsSource {
    void load();

    void clearData();
}
