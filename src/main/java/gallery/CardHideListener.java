/*
 * When the detail card's fade-out ends, hides the card and its overlay layer, then clears this
 * listener.
 */
package gallery;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import com.nineoldandroids.view.ViewPropertyAnimator;

import android.view.View;

class CardHideListener extends AnimatorListenerAdapter {
    final ZoomGridAdapter adapter;

    CardHideListener(ZoomGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        adapter.detailCard.setVisibility(View.GONE);
        adapter.overlayLayer.setVisibility(View.GONE);
        // The card's property animator keeps its listener between runs, so clearing it stops later
        // card fades from hiding both views.
        ViewPropertyAnimator.animate(adapter.detailCard).setListener(null);
    }
}
