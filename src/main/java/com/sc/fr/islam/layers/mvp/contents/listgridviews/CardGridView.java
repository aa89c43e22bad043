/*
 * A GridView with only the XML-inflation constructor, so it can appear in layouts.
 */
package com.sc.fr.islam.layers.mvp.contents.listgridviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of picture cards of the gallery and biography screens.
 */
public class CardGridView extends GridView {

    public CardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
