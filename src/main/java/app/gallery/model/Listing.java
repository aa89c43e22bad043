package app.gallery.model;

import io.realm.C0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model base for the items the presenter places into grid cells.
 */
public abstract class Listing extends RealmObject implements C0_2 {

    public Listing() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public abstract String r0();

    public String getCaption() { return r0(); }

    @Override
    public abstract Album Q();

    public Album getAlbum() { return Q(); }

    @Override
    public abstract Genre L();

    public Genre getGenre() { return L(); }

    @Override
    public abstract boolean x();

    public boolean isActive() { return x(); }

    /**
     * Storage for the active flag comes from subclasses. setActive only delegates to it.
     */
    public abstract void setActiveValue(boolean v);

    public void setActive(boolean active) {
        setActiveValue(active);
    }

    /**
     * Shares the name j() with Sequenced, but this class does not extend Sequenced.
     */
    @Override
    public abstract long j();

    public long getPosition() { return j(); }

    @Override
    public abstract String R();

    public String getDescription() { return R(); }
}
