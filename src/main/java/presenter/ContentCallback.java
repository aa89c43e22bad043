/*
 * Notification ContentPresenter calls after finishing each rebuild of its display slots.
 */
package presenter;

public interface ContentCallback {
    void onContentUpdated();
}
