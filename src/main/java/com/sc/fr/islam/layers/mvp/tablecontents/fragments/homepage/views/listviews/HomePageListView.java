/*
 * Builds a home-page list view with no dividers that takes its item layout from the
 * ExpandAnimations styled attributes and passes that layout, along with itself, to a HomeAdapter.
 * Outside edit mode the constructor reads the attribute into its own field, after the BaseListView
 * constructor has already read it for the base class. Callers then use setAdapterAndBind to
 * install the adapter and wire up the controller.
 */
package com.sc.fr.islam.layers.mvp.tablecontents.fragments.homepage.views.listviews;

import attrs.ExpandAnimations;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import home.HomeAdapter;

public class HomePageListView extends BaseListView {

    private int styleResourceId2 = R.layout.basic_list_item;

    public HomePageListView(final Context context, AttributeSet attr) {
        super(context, attr);

        if (!isInEditMode()) {
            applyAttributes(attr, 0);
        }
    }

    private void applyAttributes(AttributeSet attributeSet, int defStyle) {
        readAttributes(attributeSet, defStyle);

        // disable the divider
        setDividerHeight(0);
    }

    private void readAttributes(AttributeSet attributeSet, int defStyle) {
        styleResourceId2 = R.layout.basic_list_item;

        // Both style arguments are 0, so only the XML attributes and the theme supply a value.
        // Index 4 falls back to basic_list_item when it is unset.
        final TypedArray attrs = getContext().getTheme().obtainStyledAttributes(attributeSet, ExpandAnimations.expandAnim, defStyle, defStyle);
        try {
            styleResourceId2 = attrs.getResourceId(4, styleResourceId2);
        } finally {
            attrs.recycle();
        }
    }


    /**
     * The ListAdapter argument resolves to ListView.setAdapter, so BaseListView's controller field
     * is left as it was. The controller is used without a null check.
     */
    public void setAdapterAndBind(ListAdapter adapter, HomeAdapter controller) {
        setAdapter(adapter);
        controller.setListView(this);
        controller.setLayoutRes(styleResourceId2);
    }

}
