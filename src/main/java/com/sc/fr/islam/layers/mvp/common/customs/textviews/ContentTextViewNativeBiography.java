/*
 * This text view reads the user's font, size and colour from SharedPreferences when it is made in
 * code. On every measure it records where the third line ends, so pagers can tell how much text
 * fits on one page. Pages report events through TextCallbacks, whose methods default to doing
 * nothing.
 */
package com.sc.fr.islam.layers.mvp.common.customs.textviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A text view of the reading pages and the home cards. A page holds at most three lines: once
 * measured, visibleLength (visibleEnd) is the count of characters that fit, or 0 when all do.
 */
public class ContentTextViewNativeBiography extends AppCompatTextView {
    public static final int PAGE_LINES = 3;
    public int visibleLength;
    public int visibleEnd;
    private TextCallbacks callbacks;

    /**
     * Made in code only for the reading pages and the views that measure them: they take the chosen
     * font, size and colour, as the page adapters give the heading.
     */
    public ContentTextViewNativeBiography(Context context) {
        super(context);
        SharedPreferences preferences = context.getSharedPreferences("SharedPreferences", 0);
        // An empty or absent setting falls back to the Monotype-Corsiva-Regular asset.
        String typeFace = preferences.getString("type_face", "").trim();
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/" + (typeFace.equals("") ? "Monotype-Corsiva-Regular" : typeFace) + ".ttf"));
        // A stored 0 means no size was chosen, so the default size stays. Otherwise the size is
        // set in pixels divided by 1.5, so 45 gives 30px.
        if (preferences.getFloat("text_size", 0) != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, preferences.getFloat("text_size", 0) / 1.5f);
        }
        // The application stores darkerRgb at startup. A value of 0 would give a fully transparent
        // colour.
        setTextColor(preferences.getInt("darkerRgb", 0));
    }

    /**
     * Views inflated from XML skip the stored font, size and colour and keep their XML attributes.
     */
    public ContentTextViewNativeBiography(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(TextCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // With more than three lines, this is the character offset where the third line ends. For
        // five lines it is getLineEnd(2). With three or fewer lines, or no layout yet, it is 0.
        visibleLength = layout != null && layout.getLineCount() > PAGE_LINES ? layout.getLineEnd(PAGE_LINES - 1) : 0;
        visibleEnd = visibleLength;
    }

    /** What a page's text view reports; each kind of page adapter takes what it needs. */
    public interface TextCallbacks {
        /**
         * Default no-op methods let each adapter override only the events it uses.
         */
        default void onPageScrolled(float offset, int page) {
        }

        default void onPageSelected() {
        }

        default void onPageSnapped(float percentageVisible, int page) {
        }

        default void onSelectionFinished() {
        }

        default void onPageScrollEnded(float offset, int page) {
        }

        default void onPageIdle() {
        }

        default void onPageSettled() {
        }
    }
}
