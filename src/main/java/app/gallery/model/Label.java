/*
 * Abstract Realm model with only a constructor; its behaviour comes from RealmObject and the proxy
 * interface it implements.
 */
package app.gallery.model;

import io.realm.app_gallery_model_LabelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public abstract class Label extends RealmObject implements app_gallery_model_LabelRealmProxyInterface {

    public Label() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
