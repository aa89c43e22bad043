/*
 * Scales only the duration passed to startScroll; the interpolator, start point and distances stay
 * as given.
 */
package scrollers;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by a factor, so a pager keeps its curve but can
 * change pages faster or slower.
 */
public class FixedSpeedScroller extends Scroller {
    private double durationFactor = 1;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double factor) {
        durationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a factor of 2 turns a duration of 250 into 500, and the product is truncated,
        // so 0.5 times 255 gives 127.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
