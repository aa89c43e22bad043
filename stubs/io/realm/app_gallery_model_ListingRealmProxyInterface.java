package io.realm;

import app.gallery.model.Album;
import app.gallery.model.Genre;

/** Realm stand-in: the accessor interface Realm generates for Listing. */
public interface app_gallery_model_ListingRealmProxyInterface {
    /**
     * No realmSet$ setters, unlike Realm's.
     */
    String realmGet$caption();
    Album realmGet$album();
    Genre realmGet$genre();
    boolean realmGet$active();
    long realmGet$position();
    String realmGet$description();
}
