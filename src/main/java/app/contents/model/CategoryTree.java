package app.contents.model;

import java.util.List;

/**
 * Posted when the category tree has been built.
 */
public class CategoryTree {
    private List categories;

    public CategoryTree(List categories) {
        this.categories = categories;
    }

    public void update(List categories) {
        this.categories = categories;
    }
}
