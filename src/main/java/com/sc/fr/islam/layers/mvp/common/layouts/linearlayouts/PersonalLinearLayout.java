/*
 * A LinearLayout that holds a host activity and a callbacks object, both set by the adapter that
 * fills it.
 */
package com.sc.fr.islam.layers.mvp.common.layouts.linearlayouts;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The layout of a reading page, which holds the page's text and tells its callbacks how the page
 * is handled.
 */
public class PersonalLinearLayout extends LinearLayout {
    private Activity activity;
    private LayoutCallbacks callbacks;

    public PersonalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing here reads the stored activity or callbacks; they are only set.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallbacks(LayoutCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** What a reading page's layout reports; each kind of page adapter takes what it needs. */
    public interface LayoutCallbacks {
        /**
         * Default no-op methods let each adapter override only the events it uses.
         */
        default void onReadyForMore() {
        }

        default void onExpand() {
        }

        default void onCollapse() {
        }

        default void onPageDragStart() {
        }

        default void onPageDragEnd() {
        }
    }
}
