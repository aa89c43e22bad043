/*
 * Empty abstract Drawable base, visible only inside its package, adding no members.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

abstract class BaseDrawable extends Drawable {

}
