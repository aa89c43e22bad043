package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Author. */
public interface app_gallery_model_AuthorRealmProxyInterface {
    /**
     * No realmSet$ setters, unlike Realm's generated interface.
     */
    long realmGet$authorId();
    String realmGet$lastName();
    String realmGet$firstName();
    String realmGet$phone();
    String realmGet$email();
    String realmGet$website();
    String realmGet$bio();
    String realmGet$avatarUrl();
    String realmGet$displayName();
    String realmGet$country();
}
