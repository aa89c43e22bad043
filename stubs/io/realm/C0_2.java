package io.realm;

import app.gallery.model.Album;
import app.gallery.model.Genre;

/** Realm stand-in: the accessor interface Realm generates for Listing. */
public interface C0_2 {
    String r0();
    Album Q();
    Genre L();
    boolean x();
    long j();
    String R();
}
