package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Label. */
public interface G0_2 {
}
