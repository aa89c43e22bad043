package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Metadata. */
public interface app_gallery_model_MetadataRealmProxyInterface {
}
