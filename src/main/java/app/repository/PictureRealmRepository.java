package app.repository;

import app.gallery.model.PictureInfo;

import config.RepositoryConfig;

import io.realm.Realm;

public class PictureRealmRepository implements PictureRepository {
    private Realm realm;

    public PictureRealmRepository(RepositoryConfig config) {}

    @Override
    public PictureInfo findPicture(int pictureId) {
        // The default Realm is fetched once and kept for later lookups.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm.where(PictureInfo.class).equalTo("idPicture", pictureId).findFirst();
    }
}
