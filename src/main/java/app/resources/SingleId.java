/*
 * Holds one int constant that compilers inline into every referencing class.
 */
package app.resources;

public abstract class SingleId {
    public static final int id = 0x7f0f0001;
}
