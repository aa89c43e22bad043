/*
 * Declares album lookups: all albums, one by presentation id, one by name.
 */
package app.data.presentation;

import app.gallery.model.Album;

import java.util.List;

public interface PresentationRepository {
    List findAll();

    Album findByPresentationId(int i);

    Album findByName(String str);
}
