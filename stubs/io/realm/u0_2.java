package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Sequenced. */
public interface u0_2 {
    long j();
}
