package io.realm;

import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.Listing;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Listing, holding its fields. */
public class app_gallery_model_ListingRealmProxy extends Listing implements RealmObjectProxy {
    /**
     * Plain fields filled by reflection from the data file; Realm's proxy reads them from a
     * database row.
     */
    private String caption;
    private Album album;
    private Genre genre;
    private boolean active;
    private long position;
    private String description;

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public String realmGet$caption() {
        return caption;
    }

    @Override
    public Album realmGet$album() {
        return album;
    }

    @Override
    public Genre realmGet$genre() {
        return genre;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public long realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void setActiveValue(boolean value) {
        active = value;
    }
}
