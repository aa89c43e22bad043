/*
 * Runs single-object Realm queries against the model class given at construction, matching either
 * the name field or the id field. Every lookup is synchronous and comes back in an already
 * completed Result, whose value is null when no object matches.
 */
package services;

import app.gallery.model.Chapter;

import io.realm.Realm;

/**
 * Looks up the stored objects of one model by name or by id.
 */
public class ModelRepository {
    private final Class<?> model;
    private final String nameField;
    private final String idField;

    public ModelRepository(Class<?> model, String nameField, String idField) {
        this.model = model;
        this.nameField = nameField;
        this.idField = idField;
    }

    public Object find(String name) {
        return Realm.getDefaultInstance().where(model).equalTo(nameField, name).findFirst();
    }

    public Object find(int id) {
        return Realm.getDefaultInstance().where(model).equalTo(idField, id).findFirst();
    }

    public Result findByName(String name) {
        return Result.of(find(name));
    }

    public Result fetchBiography(String name) {
        return findByName(name);
    }

    public Result findById(int id) {
        return Result.of(find(id));
    }

    public Result getAlbum(String id) {
        // The id text is trimmed and then parsed, so " 12 " finds the object whose id field is 12.
        // Text that is not an integer makes Integer.parseInt throw NumberFormatException before
        // any query runs.
        return Result.of(find(Integer.parseInt(id.trim())));
    }

    public Result getGenre(String id) {
        return getAlbum(id);
    }

    public Result getChapter(String id) {
        return getAlbum(id);
    }

    /** The listings of the chapter with this title. */
    public Result findByChapter(String title) {
        // Queries Chapter by title whatever this repository's model is. The Result carries that
        // chapter's getRating(), or null when no chapter has the title.
        Chapter chapter = Realm.getDefaultInstance().where(Chapter.class).equalTo("title", title).findFirst();
        return Result.of(chapter == null ? null : chapter.getRating());
    }
}
