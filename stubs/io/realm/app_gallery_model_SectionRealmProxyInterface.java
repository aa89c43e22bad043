package io.realm;

import app.gallery.model.Section;

/** Realm stand-in: the accessor interface Realm generates for Section. */
public interface app_gallery_model_SectionRealmProxyInterface {
    /**
     * Getters only; Realm's also declares realmSet$ setters.
     */
    RealmList realmGet$cover();
    String realmGet$subtitle();
    RealmList realmGet$covers();
    RealmList realmGet$thumbnails();
    RealmList realmGet$icons();
    RealmList realmGet$images();
    String realmGet$slug();
    long realmGet$sortOrder();
    String realmGet$title();
    Section realmGet$parent();
    long realmGet$sectionId();
}
