package io.realm;

/** Realm stand-in: the accessor interface Realm generates for PictureInfo. */
public interface y0_2 {
    long c0();
    String m0();
    String O();
    String o();
    long Y();
    long q0();
    long j0();
}
