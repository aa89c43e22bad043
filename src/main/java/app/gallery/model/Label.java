package app.gallery.model;

import io.realm.G0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model base with no fields or accessors of its own here.
 */
public abstract class Label extends RealmObject implements G0_2 {

    public Label() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
