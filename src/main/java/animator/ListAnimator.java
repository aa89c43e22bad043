/*
 * Builds each row's entrance: the row fades from transparent to opaque while rising from half of
 * its own height below to its place. Duration and delay come from ListAnimatorBase.
 */
package animator;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import animation.ListAnimatorBase;

/**
 * The home cards populate the list one after the other, rising and fading in.
 */
public class ListAnimator extends ListAnimatorBase {

    public ListAnimator(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    protected Animation createAnimation(int position) {
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f));
        return set;
    }
}
