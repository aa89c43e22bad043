/*
 * Abstract Realm model that declares no members besides a constructor; everything else it offers
 * comes from RealmObject and the proxy interface it implements.
 */
package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_GridCellRecordRealmProxyInterface;

public abstract class GridCellRecord extends RealmObject implements app_gallery_model_GridCellRecordRealmProxyInterface {

    public GridCellRecord() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
