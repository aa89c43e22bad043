/*
 * Presenter for a picture grid. When a picker value is chosen, it looks up an album, genre,
 * section or chapter through the application's data manager and keeps it. It then turns a list of
 * listings from that object into PageItem grid cells and tells the GridListener. A filter change
 * instead loads matching Bitmaps and wraps each one in a ThumbnailView. Lookups finish in then
 * callbacks, so fields change after the calling method has returned, and the busy flag decides
 * whether a grid already built may be replaced.
 */
package app.gallery.presenter;

import app.gallery.page.PageItem;

import presenter.BasePresenter;
import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;
import app.gallery.model.Listing;
import app.gallery.model.Section;
import app.gallery.view.ThumbnailView;

import android.graphics.Bitmap;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenter extends BasePresenter implements GalleryView {
    /**
     * Holds the ThumbnailView instances added by applyPictures; nothing in this class clears it,
     * so it grows with each filter result.
     */
    private List thumbnails;
    private List<Bitmap> pictures;
    /**
     * Starts as an empty array; buildGrid fills it the first time, and after that only while busy
     * is true.
     */
    private PageItem[] gridCells;
    private Section section;
    private Genre genre;
    private Album album;
    private Chapter chapter;
    private GridListener listener;
    /**
     * Set true by the first onFilterChanged call and never set back in this class.
     */
    private boolean filtered = false;
    /**
     * True when the last grid was built from exactly two listings.
     */
    private boolean doubleSpread = false;
    private boolean busy = false;

    public GalleryPresenter(GridListener listener) {
        this.listener = listener;
        gridCells = new PageItem[0];
        thumbnails = new ArrayList<>();
        pictures = new ArrayList<Bitmap>();
    }

    private void applyAlbum(Album album) {
        this.album = album;
        // The album's rating list serves as the listings for its grid.
        buildGrid(album.getRating());
    }

    private void applyChapter(Chapter chapter) {
        this.chapter = chapter;
        // The chapter's listings are fetched by its title, so its grid appears only when the
        // lookup calls back.
        OnelittleAngelApplication.instance.getDataManager().listings().findByChapter(chapter.getTitle())
                .then(value -> {
                    buildGrid((List) value);
                });
    }

    private void applyGenre(Genre genre) {
        this.genre = genre;
        buildGrid(genre.getTags());
    }

    private void applyPictures(List pictures) {
        this.pictures = pictures;
        // Each element is cast to Bitmap, so an element of another type throws ClassCastException.
        for (Bitmap p : (List<Bitmap>) pictures) {
            ThumbnailView tnv = new ThumbnailView(OnelittleAngelApplication.instance.getApplicationContext());
            tnv.setDrawingCacheEnabled(true);
            tnv.setImageBitmap(p);
            thumbnails.add(tnv);
        }
    }

    private void applySection(Section section) {
        this.section = section;
        buildGrid(section.getThumbnails());
    }

    private void buildGrid(List<Listing> listings) {
        // The grid is only rebuilt while empty or while busy
        if (gridCells == null || (gridCells.length != 0 && !busy)) {
            return;
        }

        if (listings.size() == 2) {
            // Two listings are repeated three times to fill six cells
            doubleSpread = true;
            gridCells = new PageItem[6];
            int index = 0;
            for (int i = 0; i < 3; i++) {
                for (int s = 0; s < listings.size(); s++) {
                    // Positions start at -1: for listings A and B the cells are A(-1), B(0), A(1),
                    // B(2), A(3), B(4).
                    gridCells[index] = new PageItem(index - 1, listings.get(s));
                    index++;
                }
            }
        } else {
            doubleSpread = false;
            gridCells = new PageItem[listings.size()];
            for (int i = 0; i < listings.size(); i++) {
                // The same offset by one applies here: three listings give positions -1, 0 and 1,
                // and an empty list gives an empty grid, for which the listener is still called.
                gridCells[i] = new PageItem(i - 1, listings.get(i));
            }
        }

        // Called on every rebuild, so the listener can read getGridCells after this call.
        listener.onGridUpdated();
    }

    @Override
    public boolean isDoubleSpread() {
        return doubleSpread;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public PageItem[] getGridCells() {
        return gridCells;
    }

    @Override
    public void onPickerSelected(String filterKey, String value) {

        // Each key is checked against a string resource. The checks are not exclusive, so every
        // branch whose resource equals filterKey starts its own lookup. A null filterKey throws
        // NullPointerException.
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.album_entity))) {
            OnelittleAngelApplication.instance.getDataManager().albums().findByName(value)
                    .then(r -> {
                        // The cast assumes the album lookup resolves to an Album.
                        applyAlbum((Album) r);
                    });
        }
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.genre_entity))) {
            OnelittleAngelApplication.instance.getDataManager().genres().findByName(value)
                    .then(i -> {
                        applyGenre((Genre) i);
                    });
        }
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.section_entity))) {
            OnelittleAngelApplication.instance.getDataManager().sections().findByName(value)
                    .then(c -> {
                        applySection((Section) c);
                    });
        }
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.chapter_entity))) {
            OnelittleAngelApplication.instance.getDataManager().chapters().findByName(value)
                    .then(v -> {
                        applyChapter((Chapter) v);
                    });
        }
    }

    @Override
    public Album getAlbum() {
        return album;
    }

    @Override
    public Genre getGenre() {
        return genre;
    }

    @Override
    public Section getSection() {
        return section;
    }

    @Override
    public Chapter getChapter() {
        return chapter;
    }

    @Override
    public void savePosition(int position) {
        OnelittleAngelApplication.instance.getDataManager().settings().savePosition(position);
    }



    @Override
    public void onFilterChanged(String filterKey, String filterValue) {
        // Marked as filtered before the key is matched, so even a key that matches no branch sets
        // it.
        filtered = true;
        // The resource string of the matched key is passed on as the filter name, together with
        // the value.
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.album_entity)))
            OnelittleAngelApplication.instance.getDataManager().pictures().findByFilter(OnelittleAngelApplication.instance.getResources().getString(R.string.album_entity), filterValue)
                    .then(value -> {
                        applyPictures((List) value);
                    });
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.genre_entity)))
            OnelittleAngelApplication.instance.getDataManager().pictures().findByFilter(OnelittleAngelApplication.instance.getResources().getString(R.string.genre_entity), filterValue)
                    .then(value -> {
                        applyPictures((List) value);
                    });
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.section_entity)))
            OnelittleAngelApplication.instance.getDataManager().pictures().findByFilter(OnelittleAngelApplication.instance.getResources().getString(R.string.section_entity), filterValue)
                    .then(value -> {
                        applyPictures((List) value);
                    });
        if (filterKey.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.chapter_entity)))
            OnelittleAngelApplication.instance.getDataManager().pictures().findByFilter(OnelittleAngelApplication.instance.getResources().getString(R.string.chapter_entity), filterValue)
                    .then(value -> {
                        applyPictures((List) value);
                    });
    }

    @Override
    public List getPictures() {
        return pictures;
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setBusy(boolean busy) {
        // While true, buildGrid may overwrite a grid that already has cells.
        this.busy = busy;
    }

    @Override
    public List getThumbnails() {
        // Returns the field's own list, so callers see views that are added to it later.
        return thumbnails;
    }
}
