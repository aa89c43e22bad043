package app.gallery.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u0_2;

/**
 * Realm model base whose sequence storage comes from subclasses.
 */
public abstract class Sequenced extends RealmObject implements u0_2 {

    public Sequenced() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public abstract void setSequenceValue(long s);

    @Override
    public abstract long j();

    /**
     * Reads through the abstract j().
     */
    public long getSequence() {
        return j();
    }

    /**
     * Delegates to setSequenceValue.
     */
    public void setSequence(long sequence) {
        setSequenceValue(sequence);
    }
}
