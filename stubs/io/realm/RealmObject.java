package io.realm;

/** Realm stand-in: the base class of the stored models. */
public abstract class RealmObject {
}
