/*
 * Holds a single static integer constant inside an abstract holder class.
 */
package app.resources.styles;

public abstract class StyleIds {
    public static final int value = 2131755440;
}
