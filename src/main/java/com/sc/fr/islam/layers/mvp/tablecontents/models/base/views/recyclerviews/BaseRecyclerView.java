/*
 * Provides a RecyclerView whose getAdapter returns the ChapterListItem given through its typed
 * setAdapter overload. Outside edit mode the constructor reads a resource array from the
 * ExpandAnimations styled attributes and resolves each entry to a layout id, using basic_list_item
 * as the fallback for each entry.
 */
package com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.recyclerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sc.fr.islam.R;

import attrs.ExpandAnimations;
import items.ChapterListItem;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        if (!this.isInEditMode()) {
            applyAttributes(context, attr, 0);
        }
    }
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle){
        // This repeats the constructor's edit-mode check, so the method is also a no-op if it is
        // called from anywhere else while in edit mode.
        if (!isInEditMode()){
            readResourceArray(context, attrs, defStyle);
        }
    }
    /**
     * Only setAdapter(ChapterListItem) writes this field, so an adapter installed through a plain
     * RecyclerView.Adapter reference is not what getAdapter returns.
     */
    private ChapterListItem adapter;

    @Override
    public ChapterListItem getAdapter() {
        return adapter;
    }

    public void setAdapter(ChapterListItem adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    private void readResourceArray(Context context, AttributeSet attrs, int defStyle){
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, ExpandAnimations.expandAnim, defStyle, defStyle);
        try {
            int resId;
            // An unset attribute at index 5 yields 0, and then no array is read. The nested array
            // is recycled inside this branch, and the outer array is recycled in finally.
            if ((resId = styledAttributes.getResourceId(5, 0)) > 0) {
                TypedArray array = context.getResources().obtainTypedArray(resId);
                int[] layouts = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    layouts[i] = array.getResourceId(i, R.layout.basic_list_item);
                }
                array.recycle();

            }

        } finally {
            styledAttributes.recycle();
        }
    }
}
