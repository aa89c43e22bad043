package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Metadata. */
public interface s0_2 {
}
