/*
 * Event that carries the built list of items, passed unchanged to ContentsLoadedEvent.
 */
package store;

import app.events.ContentsLoadedEvent;

import java.util.List;

/**
 * Posted when the tree of ordered chapters (the themes) has been built.
 */
public class ListStore extends ContentsLoadedEvent {

    public ListStore(List items) {
        super(items);
    }
}
