package io.realm;

import app.gallery.model.Metadata;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Metadata, holding its fields. */
public class app_gallery_model_MetadataRealmProxy extends Metadata implements RealmObjectProxy {
    /**
     * Empty; Realm's binds its row state.
     */
    @Override
    public void realm$injectObjectContext() {
    }
}
