package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Label. */
public interface app_gallery_model_LabelRealmProxyInterface {
}
