package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;
import app.gallery.model.Metadata;

/** Realm stand-in: the accessor interface Realm generates for Album. */
public interface app_gallery_model_AlbumRealmProxyInterface {
    /**
     * Getters only; Realm's generated interface also declares realmSet$ setters.
     */
    long realmGet$pageCount();
    String realmGet$genreName();
    Author realmGet$author();
    RealmList realmGet$cover();
    String realmGet$code();
    RealmList realmGet$pictures();
    RealmList realmGet$rating();
    RealmList realmGet$tags();
    Metadata realmGet$metadata();
    String realmGet$subtitle();
    Chapter realmGet$chapter();
    String realmGet$publisher();
    String realmGet$description();
    String realmGet$title();
    long realmGet$albumId();
}
