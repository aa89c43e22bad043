package app.biography.cards;

import app.animation.Animator;
import app.animation.AnimatorBuilder;
import app.animation.AnimatorListener;
import app.animation.PropertyAnimatorFactory;
import app.animation.view.ViewAnimationBuilder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ends the shrink back into the grid. On start it makes the grid card opaque. On end it fades the
 * card in and snaps the zoom image back to full size at endRect.
 */
class ZoomInListener extends AnimatorListener {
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
            ViewAnimationBuilder.animate((View) BiographyCardAdapter.cardViewsByPosition.get(BiographyCardAdapter.selectedIndex)).alpha(1f).duration(400).start();
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adapter.zoomImage.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        adapter.zoomImage.setLayoutParams(lp);
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.play(PropertyAnimatorFactory.property(adapter.zoomImage, "x", adapter.startRect.left, adapter.endRect.left)).
                with(PropertyAnimatorFactory.property(adapter.zoomImage, "y", adapter.startRect.top, adapter.endRect.top))
                .with(PropertyAnimatorFactory.property(adapter.zoomImage, "scaleX", adapter.scaleFactor, 1))
                .with(PropertyAnimatorFactory.property(adapter.zoomImage, "scaleY", adapter.scaleFactor, 1));
        // Zero duration, so the reset is instant. ZoomEndListener then hides the zoom image.
        builder.duration(0);
        builder.addListener(new ZoomEndListener(ZoomInListener.this));

        builder.start();
        adapter.currentAnimator = null;
    }
}
