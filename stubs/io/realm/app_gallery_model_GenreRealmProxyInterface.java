package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;
import app.gallery.model.Metadata;

/** Realm stand-in: the accessor interface Realm generates for Genre. */
public interface app_gallery_model_GenreRealmProxyInterface {
    /**
     * Getters only; Realm's generated interface also has realmSet$ setters.
     */
    long realmGet$genreId();
    Author realmGet$author();
    RealmList realmGet$covers();
    String realmGet$code();
    RealmList realmGet$thumbnails();
    RealmList realmGet$tags();
    Metadata realmGet$metadata();
    Chapter realmGet$chapter();
    String realmGet$slug();
    String realmGet$label();
    String realmGet$name();
}
