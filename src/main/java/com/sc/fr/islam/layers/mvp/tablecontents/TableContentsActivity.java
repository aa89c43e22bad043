/*
 * Sets up the main screen. It finds its views, publishes them and shared sizes through fields that
 * the tabs read, and measures sample rows into SharedPreferences. It then installs the tab pager
 * and the tab strip. Order matters: the sizes and row heights are stored before the tab adapter is
 * created, and the strip is built only after the pager has its adapter.
 */
package com.sc.fr.islam.layers.mvp.tablecontents;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.home.HomePageFragment;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.scrollviews.ObservableScrollView;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.common.layouts.smarttablayouts.SmartTabLayout;
import com.sc.fr.islam.layers.mvp.settings.SettingsActivity;

import pager.TabPagerAdapter;

/**
 * The main screen: a tab strip over the pager of the five tabs, inside a scroll view. The list
 * tabs size the containers below to their open rows; each tab names them its own way, so one view
 * is held under several names.
 */
public class TableContentsActivity extends BaseActivity implements HomePageFragment.ScrollListener {
    /** Height above the pager, taken from the display height when the tabs size the containers. */
    public static int adjustmentToolBarHeight, headerHeight, topInset, topOffset, bottomPadding;
    /** Set when a tab comes back and its list is to appear in place. */
    public static boolean isAnimatingListViewTriggered, isAnimatingListViewDownTriggered, isAnimatingListViewUpTriggered;
    public static boolean isRestoring, isReturning, isReloading, isReopening, pendingReset;
    public static boolean pendingStateA, pendingStateB, pendingStateC;
    /** The key of the open path of the tab shown last. */
    public static String titleBackResID, selectedPositionKey, lastTableType, currentListKey, lastScreenTitle;
    public static ProgressDialog progressDialog;

    public ObservableScrollView scrollView;
    public ViewPagerNative viewPager;
    public SmartTabLayout tabs;
    /** The column in the backdrop that the tabs size to their list. */
    public LinearLayout contentLayout, listContainer;
    /** The column of the tab strip and the pager. */
    public LinearLayout bottomNavigation;
    public View frameContainer, contentFrame, bottomContainer, listFrame;
    /** The backdrop behind the lists. */
    public View scrollContainer, overlayFrame, footerContainer, listBackgroundFrame;
    public FrameLayout frameLayout;
    public View bottomFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_contents);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        viewPager = (ViewPagerNative) findViewById(R.id.mPager);
        tabs = (SmartTabLayout) findViewById(R.id.tabs);
        // Both names point to the same content_layout view.
        contentLayout = listContainer = (LinearLayout) findViewById(R.id.content_layout);
        bottomNavigation = (LinearLayout) findViewById(R.id.bottom_navigation);
        // Four names for the bottom_navigation view.
        frameContainer = contentFrame = bottomContainer = listFrame = bottomNavigation;
        // Four names for the list_background view.
        scrollContainer = overlayFrame = footerContainer = listBackgroundFrame = findViewById(R.id.list_background);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        bottomFrame = frameLayout;
        // Every height starts as the tabs_height dimension in pixels.
        adjustmentToolBarHeight = headerHeight = topInset = topOffset = bottomPadding =
                (int) getResources().getDimension(R.dimen.tabs_height);
        // One static dialog is shared by the tabs and replaced each time the screen is created.
        progressDialog = new ProgressDialog(this);
        // This runs before the adapter is set, so the row heights are already stored when the tabs
        // are built.
        measureRows();
        // With five tabs, a limit of 4 keeps every tab's page alive as the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
        // This must follow setAdapter, because the tab strip reads the pager's adapter to build
        // its tabs.
        tabs.setViewPager(viewPager);
        findViewById(R.id.open_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    /** The home cards keep the main screen where it is. */
    @Override
    public void onScrolled(float positionOffset, int unused) {
    }

    /** Stores the heights of a closed card and of a content row, which the tabs size with. */
    private void measureRows() {
        ViewGroup parent = new FrameLayout(this);
        // UNSPECIFIED lets each view take its natural height, with no constraint from a parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The throwaway parent supplies layout params for the XML root without attaching the view.
        View card = getLayoutInflater().inflate(R.layout.basic_list_item, parent, false);
        card.measure(unspecified, unspecified);
        View row = getLayoutInflater().inflate(R.layout.sub_list_second_item, parent, false);
        row.measure(unspecified, unspecified);
        SharedPreferences prefs = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // The card height stored is the measured height of its touch area, not of the whole card.
        prefs.edit().putInt("mCardViewMeasuredHeight", card.findViewById(R.id.touch_area).getMeasuredHeight())
                .putInt("mContentCardViewMeasuredHeight", row.getMeasuredHeight()).apply();
    }
}
