/*
 * Queries the default Realm for the first stored object of the model whose author.authorId equals
 * the trimmed id.
 */
package services;

import io.realm.Realm;

/**
 * Finds the stored object of one model that belongs to an author.
 */
public class AuthorDao<T> {
    private final Class<T> model;

    public AuthorDao(Class<T> model) {
        this.model = model;
    }

    public T findByAuthorId(String authorId) {
        // An id that is not numeric after trimming makes parseInt throw NumberFormatException, and
        // no match gives null.
        return Realm.getDefaultInstance().where(model).equalTo("author.authorId", Integer.parseInt(authorId.trim())).findFirst();
    }
}
