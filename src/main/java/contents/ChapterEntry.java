/*
 * Adds a chapter id and an artist to the ContentsItem fields; the copy constructor goes through
 * the five-value constructor and then adds the word count.
 */
package contents;

import app.models.ContentsItem;

/**
 * A table-of-contents node built from a chapter, or a section entry built from a genre.
 */
public class ChapterEntry extends ContentsItem {
    public int chapterId;
    public String artist;

    public ChapterEntry() {
    }

    /**
     * Copies the node's own values, not its children or sections.
     */
    public ChapterEntry(ChapterEntry entry) {
        this(entry.id, entry.chapterId, entry.title, entry.artist, entry.rating);
        // The word count is set here because the five-value constructor does not take it.
        this.wordCount = entry.wordCount;
    }

    public ChapterEntry(int id, int chapterId, String title, String artist, int rating) {
        this.id = id;
        this.chapterId = chapterId;
        this.title = title;
        this.artist = artist;
        this.rating = rating;
    }
}
