package app.biography.cards;

import app.animation.Animator;
import app.animation.AnimatorListener;
import app.animation.view.ViewAnimationBuilder;

import android.view.View;

/**
 * After the expanded card fades out, hides it and the backdrop, then detaches itself so later
 * fades of that card do not repeat this.
 */
class CardHideListener extends AnimatorListener {
    final BiographyCardAdapter adapter;

    CardHideListener(BiographyCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.expandedCard.setVisibility(View.GONE);
        adapter.backdropLayout.setVisibility(View.GONE);
        ViewAnimationBuilder.animate(adapter.expandedCard).setListener(null);
    }
}
