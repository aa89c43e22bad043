package app.ui.fragments;

import java.util.List;

/**
 * Item source with a refresh hook; getItems returns a raw List.
 */
public interface ListDataSource {
    List getItems();

    void refresh();
}
