/*
 * Builds a one-element page array from the parameters' heading and text, making a new PageItem
 * with 0 as its first argument on every call.
 */
package content;

import app.gallery.page.PageItem;

/**
 * One text to read, as one page item.
 */
public class ContentSourceImpl implements ContentSource {
    private final ContentSourceParams params;

    public ContentSourceImpl(ContentSourceParams params) {
        this.params = params;
    }

    @Override
    public PageItem[] getPageItems() {
        return new PageItem[] {new PageItem(0, params.getHeading(), params.getText())};
    }
}
