package com.sc.fr.islam.layers.mvp.contents;

import app.base.BaseActivity;

/**
 * The gallery screen of an item chosen in the movements tab.
 */
public class ContentsActivity extends BaseActivity {
}
