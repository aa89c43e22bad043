/*
 * Abstract Realm model holding a sequence number: getSequence reads it through the abstract
 * realmGet$sequence, and setSequence forwards to the abstract setSequenceValue, so a subclass
 * decides how the value is read and stored.
 */
package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_SequencedRealmProxyInterface;

public abstract class Sequenced extends RealmObject implements app_gallery_model_SequencedRealmProxyInterface {

    public Sequenced() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public abstract void setSequenceValue(long s);

    @Override
    public abstract long realmGet$sequence();

    public long getSequence() {
        return realmGet$sequence();
    }

    public void setSequence(long sequence) {
        setSequenceValue(sequence);
    }
}
