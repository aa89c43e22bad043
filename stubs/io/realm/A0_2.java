package io.realm;

/** Realm stand-in: the accessor interface Realm generates for Author. */
public interface A0_2 {
    long a0();
    String F();
    String a();
    String k0();
    String C();
    String e0();
    String l0();
    String D();
    String Z();
    String f0();
}
