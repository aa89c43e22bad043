package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.s0_2;

/**
 * Realm model base with no fields or accessors of its own here.
 */
public abstract class Metadata extends RealmObject implements s0_2 {

    public Metadata() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
