/*
 * Single-method callback interface invoked when a retry is requested.
 */
package app.ui.fragments;

public interface RetryListener {
    void onRetry();
}
