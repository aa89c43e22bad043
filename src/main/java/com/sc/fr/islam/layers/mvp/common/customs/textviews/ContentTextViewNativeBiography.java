package com.sc.fr.islam.layers.mvp.common.customs.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view of the reading pages and the home cards, which tells its callbacks what happens to
 * the page it shows.
 */
public class ContentTextViewNativeBiography extends AppCompatTextView {
    private TextCallbacks callbacks;

    public ContentTextViewNativeBiography(Context context) {
        super(context);
    }

    public ContentTextViewNativeBiography(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(TextCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** What a page's text view reports. */
    public interface TextCallbacks {
    }
}
