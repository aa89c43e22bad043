package io.realm;

/** Realm stand-in: the accessor interface Realm generates for GridCellRecord. */
public interface app_gallery_model_GridCellRecordRealmProxyInterface {
}
