/*
 * Reads chapters from the default Realm by title, as all top-level chapters, or as top-level
 * chapters sorted by sort order. getChapters and loadChapters return the same kind of fresh list.
 */
package services;

import app.gallery.model.Chapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The chapters of the tables of contents, read from Realm: the top-level ones carry their
 * sub-chapters in their images.
 */
public class ChapterRepository {

    public List getChapters() {
        return loadChapters();
    }

    public Chapter getChapter(String title) {
        return Realm.getDefaultInstance().where(Chapter.class).equalTo("title", title).findFirst();
    }

    public List loadChapters() {
        List<Chapter> chapters = new ArrayList<>();
        for (Chapter chapter : Realm.getDefaultInstance().where(Chapter.class).findAll()) {
            // Only chapters with no parent are kept, and each call scans every stored chapter.
            if (chapter.realmGet$parent() == null) {
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    public List loadOrderedChapters() {
        List<Chapter> chapters = loadChapters();
        // The new list is sorted in place, ascending by sort order.
        chapters.sort(Comparator.comparingLong(Chapter::getSortOrder));
        return chapters;
    }
}
