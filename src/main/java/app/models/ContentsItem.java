/*
 * Recursively copies each node's loaded children and sections into the alias fields that readers
 * use, so all the aliases of one node point to the same list objects. The static link walks a list
 * top-down, and each node links its own children.
 */
package app.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a table of contents: a title and a rating, with either child nodes or, at a leaf,
 * its sections. The loaders fill children and sections; link() hands the same lists on under the
 * names the lists, the fragments and the animator read, and the rating as the shown number.
 */
public class ContentsItem {
    public int id;
    public String title;
    public int rating;
    public int wordCount;
    public int number;
    public List children;
    public List sections;
    public List<ContentsItem> subItems;
    public List chapters;
    public List subChapters;
    public List secondSubItems;
    public List contents;
    public List contentItems;

    protected void link() {
        number = rating;
        subItems = children;
        chapters = children;
        subChapters = children;
        secondSubItems = sections;
        // contents is never null after linking: a leaf without sections gets a fresh empty list.
        contents = sections != null ? sections : new ArrayList();
        contentItems = contents;
        if (children != null) {
            link(children);
        }
    }

    /** Links every node of a loaded tree; returns the tree. */
    public static List link(List items) {
        // Every element must be a ContentsItem, or the cast throws ClassCastException; an empty
        // list is returned unchanged.
        for (Object item : items) {
            ((ContentsItem) item).link();
        }
        return items;
    }
}
