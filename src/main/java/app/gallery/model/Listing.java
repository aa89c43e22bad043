/*
 * Abstract Realm model for a grid listing: caption, album, genre, active flag, position and
 * description are read through abstract realmGet$ accessors that a proxy subclass implements, and
 * each public getter forwards to one of them.
 */
package app.gallery.model;

import io.realm.app_gallery_model_ListingRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public abstract class Listing extends RealmObject implements app_gallery_model_ListingRealmProxyInterface {

    public Listing() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public abstract String realmGet$caption();

    public String getCaption() { return realmGet$caption(); }

    @Override
    public abstract Album realmGet$album();

    public Album getAlbum() { return realmGet$album(); }

    @Override
    public abstract Genre realmGet$genre();

    public Genre getGenre() { return realmGet$genre(); }

    @Override
    public abstract boolean realmGet$active();

    public boolean isActive() { return realmGet$active(); }

    public abstract void setActiveValue(boolean v);

    /**
     * Only forwards to the abstract setActiveValue, so the real write is whatever the subclass
     * does there.
     */
    public void setActive(boolean active) {
        setActiveValue(active);
    }

    @Override
    public abstract long realmGet$position();

    public long getPosition() { return realmGet$position(); }

    @Override
    public abstract String realmGet$description();

    public String getDescription() { return realmGet$description(); }
}
