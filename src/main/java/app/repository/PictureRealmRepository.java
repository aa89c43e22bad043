package app.repository;

import app.gallery.model.PictureInfo;

import config.RepositoryConfig;

import io.realm.Realm;

public class PictureRealmRepository implements PictureRepository {
    private Realm realm;

    public PictureRealmRepository(RepositoryConfig config) {}

    @Override
    public PictureInfo findPicture(int pictureId) {
        // Fetches the default Realm on every call, replacing the instance kept from the previous
        // lookup.
        realm = Realm.getDefaultInstance();
        return realm.where(PictureInfo.class).d("idPicture", pictureId).i();
    }
}
