package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;
import app.gallery.model.Metadata;

/** Realm stand-in: the accessor interface Realm generates for Genre. */
public interface q0_2 {
    long M();
    Author a();
    RealmList b();
    String c();
    RealmList d();
    RealmList e();
    Metadata g();
    Chapter h();
    String k();
    String m();
    String n();
}
