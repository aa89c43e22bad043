package io.realm;

import app.gallery.model.Author;
import io.realm.internal.RealmObjectProxy;

/** Realm stand-in: the class Realm generates for Author, holding its fields. */
public class app_gallery_model_AuthorRealmProxy extends Author implements RealmObjectProxy {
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

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public long a0() {
        return authorId;
    }

    @Override
    public String F() {
        return lastName;
    }

    @Override
    public String a() {
        return firstName;
    }

    @Override
    public String k0() {
        return phone;
    }

    @Override
    public String C() {
        return email;
    }

    @Override
    public String e0() {
        return website;
    }

    @Override
    public String l0() {
        return bio;
    }

    @Override
    public String D() {
        return avatarUrl;
    }

    @Override
    public String Z() {
        return displayName;
    }

    @Override
    public String f0() {
        return country;
    }
}
