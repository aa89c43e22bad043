/*
 * Handles the end of the zero-length snap that puts the detail image back at full size in its
 * resting place. Whether that snap finishes or is cancelled, the listener clears the adapter's
 * running-animator slot and hides the image.
 */
package gallery;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

class DetailResetListener extends AnimatorListenerAdapter {
    final DetailShowListener showListener;
    /**
     * Reaches the adapter through the show listener that created it.
     */
    DetailResetListener( DetailShowListener showListener) { this.showListener = showListener; }
    @Override
    public void onAnimationCancel(Animator animator) {
        showListener.adapter.animator = null;
        showListener.adapter.detailImage.setVisibility(View.GONE);
        showListener.adapter.detailImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        showListener.adapter.animator = null;
        showListener.adapter.detailImage.setVisibility(View.GONE);
        showListener.adapter.detailImage.setVisibility(View.GONE);
    }
}
