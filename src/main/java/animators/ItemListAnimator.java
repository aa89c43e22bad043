/*
 * Rows fade from fully transparent to opaque without moving, with the duration and per-row delay
 * set by ListAnimatorBase.
 */
package animators;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import animation.ListAnimatorBase;

/**
 * Rows fade in where they stand, when the tab is shown again.
 */
public class ItemListAnimator extends ListAnimatorBase {

    public ItemListAnimator(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    protected Animation createAnimation(int position) {
        return new AlphaAnimation(0f, 1f);
    }
}
