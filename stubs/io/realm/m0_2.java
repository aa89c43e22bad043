package io.realm;

/** Realm stand-in: the accessor interface Realm generates for GridCellRecord. */
public interface m0_2 {
}
