package io.realm;

import app.gallery.model.Section;

/** Realm stand-in: the accessor interface Realm generates for Section. */
public interface E0_2 {
    RealmList A();
    String a();
    RealmList b();
    RealmList e();
    RealmList f();
    RealmList i();
    String l();
    long p();
    String t();
    Section t0();
    long v();
}
