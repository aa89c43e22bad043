/*
 * A ContentsItem subclass with no fields of its own; its copy constructor carries over only the
 * title and the rating.
 */
package contents;

import app.models.ContentsItem;

/**
 * A table-of-contents node of the ordered chapters.
 */
public class Section extends ContentsItem {

    public Section() {
    }

    /**
     * Copies the title and rating, not the children.
     */
    public Section(Section section) {
        this.title = section.title;
        this.rating = section.rating;
    }
}
