/*
 * An event that carries the category list through its PicturesLoadedEvent base; update swaps in a
 * new list through setPictures.
 */
package app.contents.model;

import events.PicturesLoadedEvent;

import java.util.List;

/**
 * Posted when the category tree (the authors) has been built.
 */
public class CategoryTree extends PicturesLoadedEvent {

    public CategoryTree(List categories) {
        super(categories);
    }

    public void update(List categories) {
        setPictures(categories);
    }
}
