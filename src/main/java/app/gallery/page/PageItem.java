package app.gallery.page;

import app.gallery.model.Listing;

/**
 * A cell of the gallery grid: its index and the listing it shows.
 */
public class PageItem {
    public final int index;
    public final Listing listing;

    public PageItem(int index, Listing listing) {
        this.index = index;
        this.listing = listing;
    }
}
