package io.realm;

import app.gallery.model.Label;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Label, holding its fields. */
public class app_gallery_model_LabelRealmProxy extends Label implements RealmObjectProxy {
    /**
     * Empty; Realm's binds its row state.
     */
    @Override
    public void realm$injectObjectContext() {
    }
}
