/*
 * Contract for loading items by category and reading them back.
 */
package app.fragments;

import java.util.List;

public interface ListSource {
    void loadSource(String mCategory);
    void loadFilter(String mCategory);
    List getItems();
    void loadSort(String mCategory);
}
