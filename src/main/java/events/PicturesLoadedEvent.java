/*
 * Carries the built list; getPictures passes the stored list through ContentsItem.link on every
 * read, while the field keeps only what was set.
 */
package events;

import app.models.ContentsItem;

import java.util.List;

/**
 * Posted when the authors tree has been built.
 */
public class PicturesLoadedEvent {
    private List pictures;

    public PicturesLoadedEvent(List pictures) {
        this.pictures = pictures;
    }

    public List getPictures() {
        return ContentsItem.link(pictures);
    }

    public void setPictures(List pictures) {
        this.pictures = pictures;
    }
}
