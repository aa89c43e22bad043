package gallery;

import animation.Animator;
import animation.AnimatorListener;

import viewanimation.ViewAnimationBuilder;

import android.view.View;

/**
 * This runs at the end of toggleCardExpand's card fade. It hides the card and the overlay, then
 * clears the listener so it runs for this fade only.
 */
class CardHideListener extends AnimatorListener {
    final ZoomGridAdapter adapter;

    CardHideListener(ZoomGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        adapter.detailCard.setVisibility(View.GONE);
        adapter.overlayLayer.setVisibility(View.GONE);
        ViewAnimationBuilder.animate(adapter.detailCard).setListener(null);
    }
}
