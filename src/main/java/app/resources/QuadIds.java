/*
 * Four compile-time int constants, copied into callers when compiled; edits need recompiling.
 */
package app.resources;

public abstract class QuadIds {
    public static final int first = 0x7f100004;

    public static final int second = 0x7f1000f8;

    public static final int third = 0x7f10013a;

    public static final int fourth = 0x7f100146;
}
