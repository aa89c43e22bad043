/*
 * Text span that draws and measures its text with a given Typeface at the app's text size
 * dimension. It also acts as a touch listener that enlarges a view while it is pressed. Drawing
 * and measuring both go through applyTypeface, so the laid-out width matches the drawn text.
 * onTouch scales the view up on press, and back to normal on release, on other actions, or when
 * the finger leaves the view's original bounds.
 */
package text;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.MotionEvent;
import android.view.View;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

public class TouchableTypefaceSpan extends TypefaceSpan implements View.OnTouchListener {
    private final Typeface typeface;
    private Rect bounds;

    public TouchableTypefaceSpan(Typeface typeface) {
        // The family name given to TypefaceSpan does not affect drawing, because both update
        // methods are overridden to set the typeface directly.
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        // fake holds the style bits that the paint's current typeface has but the new one lacks.
        // For example, a bold old typeface and a normal new one give BOLD, and fake bold is then
        // switched off.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(false);
        }

        // The size is overwritten on every use, so text in this span takes the dimension
        // regardless of the size already on the paint.
        paint.setTextSize(OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.text_size));
        paint.setTypeface(tf);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are taken in the parent's coordinates at press time. Returning true keeps
                // the view receiving the following move and up events.
                bounds = new Rect(view.getLeft(), view.getTop(),
                        view.getRight(), view.getBottom());
                ViewPropertyAnimator.animate(view).setDuration(100).scaleX(1.3f).scaleY(1.3f);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are relative to the view, so adding its left and top puts them
                // in the same parent coordinates as bounds. Leaving those bounds restores the
                // scale and returns false.
                if (!bounds.contains(view.getLeft() + (int) motionEvent.getX(),
                        view.getTop() + (int) motionEvent.getY())) {
                    ViewPropertyAnimator.animate(view).setDuration(100).scaleX(1.0f).scaleY(1.0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                }
                            });
                    return false;
                }

                return true;
            // Release, and below any other action such as a cancel, animate the scale back to 1.0
            // over 100 ms.
            case MotionEvent.ACTION_UP:
                ViewPropertyAnimator.animate(view).setDuration(100).scaleX(1.0f).scaleY(1.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                            }
                        });
                break;
            default:
                ViewPropertyAnimator.animate(view).setDuration(100).scaleX(1.0f).scaleY(1.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                view.getId();
                            }
                        });
                break;
        }
        // Every path except a press or an in-bounds move returns false.
        return false;
    }
}
