/*
 * Each row enters one full width of its own to the left and slides horizontally into place;
 * ListAnimatorBase sets the timing.
 */
package animators;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import animation.ListAnimatorBase;

/**
 * Rows slide in from the left, when the previous tab was to the left.
 */
public class CategoryListAnimator extends ListAnimatorBase {

    public CategoryListAnimator(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    protected Animation createAnimation(int position) {
        // X moves from -1, one own width to the left, to 0; Y stays at 0 throughout.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }
}
