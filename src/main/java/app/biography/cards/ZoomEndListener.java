/*
 * Clears the adapter's currentAnimator and hides the zoom image both when the zero-length reset
 * set starts and when it ends, reaching the adapter through the ZoomInListener that created it.
 */
package app.biography.cards;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import android.view.View;

class ZoomEndListener extends AnimatorListenerAdapter {
    final ZoomInListener zoomIn;

    ZoomEndListener( ZoomInListener zoomIn) {
        this.zoomIn = zoomIn;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        zoomIn.adapter.currentAnimator = null;
        zoomIn.adapter.zoomImage.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        zoomIn.adapter.currentAnimator = null;
        zoomIn.adapter.zoomImage.setVisibility(View.GONE);
    }
}
