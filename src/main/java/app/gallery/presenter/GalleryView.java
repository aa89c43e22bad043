/*
 * Contract that GalleryPresenter implements. Picker and filter callbacks feed it, and the busy
 * flag guards grid rebuilds. Its getters expose the grid cells, the current album, genre, section
 * or chapter, and the loaded pictures.
 */
package app.gallery.presenter;

import app.gallery.page.PageItem;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;
import app.gallery.model.Section;

import java.util.List;

public interface GalleryView {
    List getThumbnails();
    void setBusy(boolean busy);
    PageItem[] getGridCells();
    void onPickerSelected(String filterKey, String filterValue);
    void onFilterChanged(String filterKey, String filterValue);
    Album getAlbum();
    Genre getGenre();
    Section getSection();
    Chapter getChapter();
    boolean isFiltered();
    boolean isBusy();
    boolean isDoubleSpread();
    void reset();
    void savePosition(int position);
    List getPictures();
}
