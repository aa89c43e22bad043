package io.realm;

import app.gallery.model.Author;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Author, holding its fields. */
public class app_gallery_model_AuthorRealmProxy extends Author implements RealmObjectProxy {
    /**
     * Plain fields the stub Realm fills by reflection; Realm's proxy reads its values from a
     * database row.
     */
    private long authorId;
    private String lastName;
    private String firstName;
    private String phone;
    private String email;
    private String website;
    private String bio;
    private String avatarUrl;
    private String displayName;
    private String country;

    /**
     * Empty here; in Realm it binds the proxy state.
     */
    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public long realmGet$authorId() {
        return authorId;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public String realmGet$bio() {
        return bio;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$country() {
        return country;
    }
}
