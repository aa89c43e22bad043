/*
 * Builds one equal-width text tab per adapter page, each wired to move the pager to its position.
 */
package com.sc.fr.islam.layers.mvp.common.layouts.smarttablayouts;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip: one title per page of the pager's adapter; a tap on a title selects its page.
 */
public class SmartTabLayout extends LinearLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Old tabs are removed first, so calling this again after the adapter changes does not
        // duplicate them.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter must be set before this call. A null adapter yields no tabs.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A final copy of the index lets each lambda capture its own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(4, 0, 4, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // A width of 0 with weight 1 splits the strip evenly, so five pages each get a fifth.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
