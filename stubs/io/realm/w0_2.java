package io.realm;

import app.gallery.model.Author;
import app.gallery.model.Chapter;

/** Realm stand-in: the accessor interface Realm generates for Chapter. */
public interface w0_2 {
    long B();
    long J();
    String K();
    boolean N();
    RealmList S();
    long V();
    long W();
    long X();
    Author a();
    RealmList b();
    long b0();
    String c();
    RealmList d();
    long d0();
    RealmList f();
    String h();
    Chapter h0();
    RealmList i();
    long p();
    long p0();
    long u0();
    long w0();
    long x0();
    String y0();
}
