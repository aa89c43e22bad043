/*
 * A CardView with only the XML-inflation constructor, so it can appear in layouts.
 */
package com.sc.fr.islam.layers.mvp.common.customs.cardviews;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * The card of a table-of-contents row.
 */
public class CardViewNative extends CardView {

    public CardViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
