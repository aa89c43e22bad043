package store;

import java.util.List;

/**
 * Posted when the tree of ordered chapters has been built.
 */
public class ListStore {
    private List items;

    public ListStore(List items) {
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
