/*
 * Hides the expanded caption card and its backdrop when their fade ends, then detaches itself from
 * the card's ViewPropertyAnimator so later animations of that view do not run it again.
 */
package app.biography.cards;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

import android.view.View;

class CardHideListener extends AnimatorListenerAdapter {
    final BiographyCardAdapter adapter;

    CardHideListener(BiographyCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.expandedCard.setVisibility(View.GONE);
        adapter.backdropLayout.setVisibility(View.GONE);
        ViewPropertyAnimator.animate(adapter.expandedCard).setListener(null);
    }
}
