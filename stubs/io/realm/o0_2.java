package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;
import app.gallery.model.Metadata;

/** Realm stand-in: the accessor interface Realm generates for Album. */
public interface o0_2 {
    long E();
    String T();
    Author a();
    RealmList b();
    String c();
    RealmList d();
    RealmList e();
    RealmList f();
    Metadata g();
    String g0();
    Chapter h();
    String k();
    String m();
    String n();
    long q();
}
