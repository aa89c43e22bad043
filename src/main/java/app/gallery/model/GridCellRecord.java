package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m0_2;

/**
 * Realm model base with no fields or accessors of its own here.
 */
public abstract class GridCellRecord extends RealmObject implements m0_2 {

    public GridCellRecord() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
