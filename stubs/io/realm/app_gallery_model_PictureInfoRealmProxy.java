package io.realm;

import app.gallery.model.PictureInfo;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for PictureInfo, holding its fields. */
public class app_gallery_model_PictureInfoRealmProxy extends PictureInfo implements RealmObjectProxy {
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
    public long c0() {
        return idPicture;
    }

    @Override
    public String m0() {
        return nameSmall;
    }

    @Override
    public String O() {
        return extension;
    }

    @Override
    public String o() {
        return comment;
    }

    @Override
    public long Y() {
        return width;
    }

    @Override
    public long q0() {
        return height;
    }

    @Override
    public long j0() {
        return portrait;
    }

    @Override
    public void setExtensionValue(String value) {
        extension = value;
    }
}
