package io.realm;

/** Realm stand-in: the accessor interface Realm generates for PictureInfo. */
public interface app_gallery_model_PictureInfoRealmProxyInterface {
    /**
     * No realmSet$ setters, unlike Realm's.
     */
    long realmGet$idPicture();
    String realmGet$nameSmall();
    String realmGet$extension();
    String realmGet$comment();
    long realmGet$width();
    long realmGet$height();
    long realmGet$portrait();
}
