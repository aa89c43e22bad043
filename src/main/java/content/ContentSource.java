/*
 * Supplies the pages of a text as an array of page items.
 */
package content;

import app.gallery.page.PageItem;

/**
 * The pages of a text to read.
 */
public interface ContentSource {
    PageItem[] getPageItems();
}
