package io.realm;

import app.gallery.model.PictureInfo;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for PictureInfo, holding its fields. */
public class app_gallery_model_PictureInfoRealmProxy extends PictureInfo implements RealmObjectProxy {
    /**
     * Plain fields filled by reflection from the data file; Realm's proxy reads them from a
     * database row.
     */
    private long idPicture;
    private String nameSmall;
    private String extension;
    private String comment;
    private long width;
    private long height;
    private long portrait;

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public long realmGet$idPicture() {
        return idPicture;
    }

    @Override
    public String realmGet$nameSmall() {
        return nameSmall;
    }

    @Override
    public String realmGet$extension() {
        return extension;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public long realmGet$width() {
        return width;
    }

    @Override
    public long realmGet$height() {
        return height;
    }

    @Override
    public long realmGet$portrait() {
        return portrait;
    }

    @Override
    public void setExtensionValue(String value) {
        extension = value;
    }
}
