package app.ui.fragments;

import app.models.ContentsItem;

import java.util.List;

/**
 * Item source with a refresh hook; getItems returns the nodes of a table of contents.
 */
public interface ListDataSource {
    List<ContentsItem> getItems();

    void refresh();
}
