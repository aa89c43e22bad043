package io.realm.internal;

/** Realm stand-in: implemented by the classes Realm generates for the models. */
public interface RealmObjectProxy {
    /**
     * Realm's also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
