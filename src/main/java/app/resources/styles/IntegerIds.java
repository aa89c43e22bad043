/*
 * Holds a single static integer constant inside an abstract holder class.
 */
package app.resources.styles;

public abstract class IntegerIds {
    public static final int value = 2130968701;
}
