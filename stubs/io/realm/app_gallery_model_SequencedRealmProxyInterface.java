package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Sequenced. */
public interface app_gallery_model_SequencedRealmProxyInterface {
    /**
     * No realmSet$ setter, unlike Realm's.
     */
    long realmGet$sequence();
}
