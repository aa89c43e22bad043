package io.realm;

import java.util.ArrayList;

/** Realm stand-in: a list of linked objects, held in memory. */
public class RealmList<E> extends ArrayList<E> {
}
