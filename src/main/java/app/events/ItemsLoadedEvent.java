/*
 * An event holding a tree of items; getItems links every node with ContentsItem.link on each read
 * and returns the same list.
 */
package app.events;

import app.models.ContentsItem;

import java.util.List;

/**
 * Posted when the books table of contents has been built.
 */
public class ItemsLoadedEvent {
    private List items;

    public ItemsLoadedEvent(List items) {
        this.items = items;
    }

    public List getItems() {
        return ContentsItem.link(items);
    }

    public void setItems(List items) {
        this.items = items;
    }
}
