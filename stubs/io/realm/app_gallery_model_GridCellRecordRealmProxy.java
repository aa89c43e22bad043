package io.realm;

import app.gallery.model.GridCellRecord;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for GridCellRecord, holding its fields. */
public class app_gallery_model_GridCellRecordRealmProxy extends GridCellRecord implements RealmObjectProxy {
    /**
     * Empty; Realm's binds its row state.
     */
    @Override
    public void realm$injectObjectContext() {
    }
}
