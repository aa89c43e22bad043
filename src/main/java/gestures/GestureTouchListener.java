/*
 * Feeds every touch event to a GestureDetector whose callbacks forward to the overridable hooks,
 * and raises the release hook itself on ACTION_UP. Whether a subclass overrides onPress or onTap
 * is found once by reflection, when the listener is built, and decides which of press, tap and
 * release a touch gets. The tapped flag links the detector callbacks and onTouch: each down resets
 * it, and a tap that ran sets it.
 */
package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into gestures, each a hook to override: press (finger down),
 * release (finger up), tap, single tap (not part of a double tap), double tap, long press and
 * swipes to the left and right. Press, tap and release are alternatives for one touch: only the
 * first of them that the listener overrides runs for it.
 */
public class GestureTouchListener implements View.OnTouchListener {
    /**
     * A fling counts as a swipe only when it moves at least this many pixels sideways.
     */
    private static final int SWIPE_DISTANCE = 100;
    private final GestureDetector detector;
    /**
     * Field initializers run before the constructor body, but getClass() already returns the
     * subclass, so an anonymous subclass's overrides are seen here.
     */
    private final boolean pressTakesTouch = overrides("onPress");
    private final boolean tapTakesTouch = overrides("onTap");
    private boolean tapped;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                tapped = false;
                onPress();
                // Returning true from onDown makes the detector go on reporting the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // When onPress is overridden, press has taken the touch, so the tap hook is
                // skipped and tapped stays false.
                if (!pressTakesTouch) {
                    tapped = true;
                    onTap();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                GestureTouchListener.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                GestureTouchListener.this.onLongPress();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                float dx = end.getX() - start.getX();
                // Example: dx of -150 with a vertical move of 40 is a left swipe, while dx of 80,
                // or dx of 120 with dy of 200, is no swipe.
                if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(dx) < Math.abs(end.getY() - start.getY())) {
                    return false;
                }
                if (dx < 0) {
                    onSwipeLeft();
                } else {
                    onSwipeRight();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        // Release runs on finger up unless press is overridden, or unless a tap ran and tap is
        // overridden; with neither overridden, a tap gets both the empty onTap and onRelease.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !pressTakesTouch && !(tapped && tapTakesTouch)) {
            onRelease();
        }
        return handled;
    }

    private boolean overrides(String hook) {
        try {
            // getMethod finds the public no-argument hook, and a declaring class other than this
            // base class means a subclass overrides it; an unknown hook name throws
            // IllegalStateException.
            return getClass().getMethod(hook).getDeclaringClass() != GestureTouchListener.class;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onPress() {
    }

    public void onRelease() {
    }

    public void onTap() {
    }

    public void onSingleTap() {
    }

    public void onDoubleTap() {
    }

    public void onLongPress() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
