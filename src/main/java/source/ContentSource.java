/*
 * Declares a data source that callers can refresh and empty.
 */
package source;

public interface ContentSource {
    void refresh();

    void clearData();
}
