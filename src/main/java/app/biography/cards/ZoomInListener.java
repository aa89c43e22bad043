/*
 * Finishes a toggle close once the zoom image has shrunk into the selected card. At start it shows
 * the card again beneath the fading picture and clears the adapter's currentAnimator; at end it
 * fades the card in over 400 ms and gives the zoom image full width and height again. It works
 * through the adapter's package-visible fields and the static selectedIndex and card map.
 */
package app.biography.cards;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;

class ZoomInListener extends AnimatorListenerAdapter {
    final BiographyCardAdapter adapter;

    ZoomInListener(BiographyCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (BiographyCardAdapter.cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
            ((CardView) BiographyCardAdapter.cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).setAlpha(1f);
        }
        adapter.currentAnimator = null;
    }


    @Override
    public void onAnimationEnd(Animator animation) {

        if (BiographyCardAdapter.cardViewsByPosition.get(BiographyCardAdapter.selectedIndex) != null) {
            ViewPropertyAnimator.animate((View) BiographyCardAdapter.cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).alpha(1f).setDuration(400).start();
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adapter.zoomImage.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        adapter.zoomImage.setLayoutParams(lp);
        // A zero-length set jumps the zoom image from the card's widened corner and scaleFactor
        // back to endRect's corner at scale 1, so the next open starts from the container's
        // position; ZoomEndListener then hides it.
        AnimatorSet builder = new AnimatorSet();
        builder.play(ObjectAnimator.ofFloat(adapter.zoomImage, "x", adapter.startRect.left, adapter.endRect.left)).
                with(ObjectAnimator.ofFloat(adapter.zoomImage, "y", adapter.startRect.top, adapter.endRect.top))
                .with(ObjectAnimator.ofFloat(adapter.zoomImage, "scaleX", adapter.scaleFactor, 1))
                .with(ObjectAnimator.ofFloat(adapter.zoomImage, "scaleY", adapter.scaleFactor, 1));
        builder.setDuration(0);
        builder.addListener(new ZoomEndListener(ZoomInListener.this));

        builder.start();
        adapter.currentAnimator = null;
    }
}
