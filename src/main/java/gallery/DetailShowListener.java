/*
 * Runs when the zoom from the detail image back into the selected grid card stops. On cancel it
 * makes that card opaque again and frees the adapter's animator slot. On end it fades the card, or
 * the last shown card, back in. It then snaps the image to full size at its resting bounds in zero
 * time, so the next zoom starts from there.
 */
package gallery;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import com.nineoldandroids.view.ViewPropertyAnimator;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;

class DetailShowListener extends AnimatorListenerAdapter {
    final ZoomGridAdapter adapter;
    DetailShowListener(ZoomGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // cardViews is static and keyed by grid position, so a position whose card was never
        // inflated yields null here.
        if(ZoomGridAdapter.cardViews.get(ZoomGridAdapter.selectedPosition) !=null) {
            ((CardView)ZoomGridAdapter.cardViews.get(ZoomGridAdapter.selectedPosition)).setAlpha(1);
        }
        adapter.animator = null;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(ZoomGridAdapter.cardViews.get(ZoomGridAdapter.selectedPosition) !=null) {
            ViewPropertyAnimator.animate((View)ZoomGridAdapter.cardViews.get(ZoomGridAdapter.selectedPosition)).alpha(1).setDuration(400).start();
        }
        else {
            // Falls back to the card recorded when the detail last opened.
            if(ZoomGridAdapter.lastCardView !=null) {
                ViewPropertyAnimator.animate(ZoomGridAdapter.lastCardView).alpha(1).setDuration(400).start();
            }
        }
        FrameLayout.LayoutParams detailImageLayoutParams =(FrameLayout.LayoutParams)adapter.detailImage.getLayoutParams();
        detailImageLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        detailImageLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        adapter.detailImage.setLayoutParams(detailImageLayoutParams);
        AnimatorSet builder = new AnimatorSet();
        builder.play(ObjectAnimator.ofFloat(adapter.detailImage, "x", adapter.cardBounds.left, adapter.imageBounds.left))
                .with(ObjectAnimator.ofFloat(adapter.detailImage, "y", adapter.cardBounds.top, adapter.imageBounds.top))
                .with(ObjectAnimator.ofFloat(adapter.detailImage, "scaleX", adapter.scaleRatio, 1))
                .with(ObjectAnimator.ofFloat(adapter.detailImage, "scaleY", adapter.scaleRatio, 1));
        // Duration 0 applies the end values at once; the image has just faded to alpha 0, so the
        // jump is not seen.
        builder.setDuration(0);
        builder.addListener(new DetailResetListener(this));
        builder.start();
        // Frees the slot now; DetailResetListener clears it again when the snap finishes.
        adapter.animator = null;
    }
}
