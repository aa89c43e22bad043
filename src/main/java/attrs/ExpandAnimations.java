/*
 * Exposes the styleable attribute array of the expandable lists as one public constant; the class
 * cannot be instantiated.
 */
package attrs;

import com.sc.fr.islam.R;

/**
 * The attributes of the expandable lists (R.styleable.ExpandAnimations): index 4 is the row
 * layout, index 5 an array of row layouts.
 */
public final class ExpandAnimations {
    public static final int[] expandAnim = R.styleable.ExpandAnimations;

    private ExpandAnimations() {
    }
}
