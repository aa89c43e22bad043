/*
 * Adds to the Album-backed AuthorDao a lookup of the one Listing whose position equals the given
 * id, returning null when none matches.
 */
package services;

import app.gallery.model.Album;
import app.gallery.model.Listing;

import io.realm.Realm;

/**
 * The quotes: by their id (their position), and the album of an author for its quote pictures.
 */
public class QuoteDao extends AuthorDao<Album> {

    public QuoteDao() {
        super(Album.class);
    }

    public Listing findById(int id) {
        return Realm.getDefaultInstance().where(Listing.class).equalTo("position", id).findFirst();
    }
}
