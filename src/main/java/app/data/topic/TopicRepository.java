/*
 * Declares genre lookups: all genres, one by name, one by presentation id.
 */
package app.data.topic;

import app.gallery.model.Genre;

import java.util.List;

public interface TopicRepository {
    List findAll();

    Genre findByName(String str);

    Genre findByPresentationId(int i);
}
