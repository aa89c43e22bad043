package com.sc.fr.islam.layers.mvp.tablecontents;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.scrollviews.ObservableScrollView;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.common.layouts.smarttablayouts.SmartTabLayout;

/**
 * The main screen: a tab strip over the pager of the five list tabs, inside a scroll view.
 */
public class TableContentsActivity extends AppCompatActivity {
    public ObservableScrollView scrollView;
    public ViewPagerNative viewPager;
    public SmartTabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_contents);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        viewPager = (ViewPagerNative) findViewById(R.id.mPager);
        tabs = (SmartTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);
    }
}
