package com.sc.fr.islam.layers.mvp.settings;

import android.os.Bundle;

import app.base.BaseActivity;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;

import pager.SettingsPagerAdapter;

/**
 * The settings: a pager of pages (notifications, tips, typefaces, movements, mails), each a card
 * that the page sizes the pager to.
 */
public class SettingsActivity extends BaseActivity {
    /** Top margin of a page's card, and the pager's room above it. */
    public static int offset, altOffset, contentTopMargin;
    /** Set while the pages keep their adapters when their views go. */
    public static boolean locked;
    /** The narrow layout, where the cards sit at altOffset. */
    public boolean compact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // offset and contentTopMargin get the same pixel value and altOffset half of it. At
        // density 2, 16dp is 32px, so altOffset is 16.
        offset = contentTopMargin = (int) getResources().getDimension(R.dimen.dimen_sixteen_dp);
        altOffset = offset / 2;
        // Screens narrower than 320dp use the compact layout.
        compact = getResources().getConfiguration().screenWidthDp < 320;
        ((ViewPagerNative) findViewById(R.id.pager)).setAdapter(new SettingsPagerAdapter(getSupportFragmentManager()));
    }
}
