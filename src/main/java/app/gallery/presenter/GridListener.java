/*
 * Callback that GalleryPresenter calls each time buildGrid replaces its grid cells.
 */
package app.gallery.presenter;

public interface GridListener {
    void onGridUpdated();
}
