/*
 * Adds a revision, a start offset and items to ContentsItem, and before the base linking maps
 * revision to rating and items to sections.
 */
package app.categories;

import app.models.ContentsItem;

import java.util.List;

/**
 * A category node: its revision and start offset, with children or, at a leaf, its items.
 */
public class CategoryNode extends ContentsItem {
    public int revision;
    public int startOffset;
    public List items;

    @Override
    protected void link() {
        // These must come before super.link(), which copies rating and sections onward.
        rating = revision;
        sections = items;
        super.link();
    }
}
