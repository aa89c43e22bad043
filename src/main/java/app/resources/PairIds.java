/*
 * Holds two int constants; compilers inline them into each referencing class.
 */
package app.resources;

public abstract class PairIds {
    public static final int first = 0x7f050000;

    public static final int second = 0x7f050003;
}
