/*
 * Provides a list view with no dividers that reads an item layout from the ExpandAnimations styled
 * attributes once, during construction, even in edit mode. That layout, together with the view
 * itself, is then pushed into a ChapterListAdapter by whichever setter the caller uses, and the
 * adapter is kept in the public controller field.
 */
package com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews;

import attrs.ExpandAnimations;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sc.fr.islam.R;

import app.adapters.ChapterListAdapter;

public class BaseListView extends ListView{

    public ChapterListAdapter controller;
    /**
     * Holds basic_list_item until readAttributes replaces it with the attribute at index 4, when
     * that attribute is set.
     */
    private int styleResourceId = R.layout.basic_list_item;

    public BaseListView(Context context, AttributeSet attr) {
        super(context, attr);
        applyAttributes(attr, 0);
    }

    private void applyAttributes(AttributeSet attributeSet, int defStyle)
    {
        readAttributes(attributeSet, defStyle);
        // disable the divider
        setDividerHeight(0);
    }

    private void readAttributes(AttributeSet attributeSet, int defStyle)
    {
        styleResourceId = R.layout.basic_list_item;

        final TypedArray attrs = getContext().getTheme().obtainStyledAttributes(attributeSet,
                ExpandAnimations.expandAnim, defStyle, defStyle);
        try
        {
            styleResourceId = attrs.getResourceId(4,
                    styleResourceId);
        }
        finally
        {
            // The TypedArray must be recycled once it has been read, and the finally block does
            // this even if reading throws.
            attrs.recycle();
        }
    }

    /**
     * When the controller is null, only the list adapter is set, and any controller stored earlier
     * is kept.
     */
    public void setAdapterAndController(ListAdapter adapter, ChapterListAdapter controller)
    {
        setAdapter(adapter);
        if (controller != null)
        {
            this.controller = controller;
            controller.setListView(this);
            controller.setLayoutRes(styleResourceId);
        }
    }

    /**
     * This overload applies only when the argument's static type is ChapterListAdapter. It always
     * overwrites controller, so passing null clears it. On a non-null adapter it sets the layout
     * before the list view, which is the opposite order to setAdapterAndController.
     */
    public void setAdapter(ChapterListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null)
        {
            adapter.setLayoutRes(styleResourceId);
            adapter.setListView(this);
        }
        this.controller = adapter;
    }
}
