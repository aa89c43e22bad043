package io.realm;

import app.gallery.model.Sequenced;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Sequenced, holding its fields. */
public class app_gallery_model_SequencedRealmProxy extends Sequenced implements RealmObjectProxy {
    /**
     * Plain field; Realm's proxy reads a database row.
     */
    private long sequence;

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public long realmGet$sequence() {
        return sequence;
    }

    @Override
    public void setSequenceValue(long value) {
        sequence = value;
    }
}
