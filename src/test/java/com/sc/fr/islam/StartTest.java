/*
 * Starts the launcher activity through Robolectric's full lifecycle setup. It checks that the
 * application is the object held in OnelittleAngelApplication.instance, and that the tabs and
 * pager fields are the views found under R.id.tabs and R.id.mPager.
 */
package com.sc.fr.islam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTabStripAndPager() {
        TableContentsActivity activity = Robolectric.buildActivity(TableContentsActivity.class).setup().get();
        assertSame(activity.getApplication(), OnelittleAngelApplication.instance);
        assertNotNull(activity.tabs);
        assertSame(activity.viewPager, activity.findViewById(R.id.mPager));
        assertSame(activity.tabs, activity.findViewById(R.id.tabs));
    }
}
