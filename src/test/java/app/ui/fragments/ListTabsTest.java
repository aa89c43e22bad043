/*
 * Tests tabs 1 to 4 of the table-of-contents screen, where each page is a BaseListFragment holding
 * a list of cards. tab shows a tab through Screens and returns its fragment from the pager
 * adapter. cards builds the expected texts in screen order, with each fixed title followed by the
 * text given for it. Tests compare these with Screens.texts of a list view. They also cover card
 * taps, reloading the shared data, detaching a page, the saved tab position and the height given
 * to the content layout.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.Screens;
import app.adapters.ChapterListAdapter;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.contents.ContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

import pager.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {

    private static BaseListFragment tab(TableContentsActivity activity, int tab) {
        // The tab is shown before the lookup, so the returned fragment is the page on screen.
        Screens.showTab(activity, tab);
        return ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(tab);
    }

    private static List<String> cards(String first, String second, String third, String fourth) {
        return Arrays.asList("The Companions", first, "Schools and movements", second, "Scholars and poets", third,
                "Sayings", fourth);
    }

    @Test
    public void authorsTabShowsTheCategoryTree() {
        BaseListFragment authors = tab(Screens.start(), 1);
        assertEquals(cards("1", "2", "3", "4"), Screens.texts(authors.listView));
        assertEquals(View.GONE, authors.cardView.getVisibility());
    }

    @Test
    public void movementsTabShowsTheChapterTree() {
        TableContentsActivity activity = Screens.start();
        assertEquals(cards("1", "2", "1", "1"), Screens.texts(tab(activity, 2).listView));

        // one tap on a card without rows opens its gallery once
        Screens.tap(Screens.card(activity, 2, 3).touchArea);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric records started activities instead of running them. The first one read must
        // be ContentsActivity and the queue must then be empty, which proves that one tap makes
        // one start.
        assertEquals(ContentsActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void themesTabShowsTheOrderedChapters() {
        TableContentsActivity activity = Screens.start();
        assertEquals(cards("3", "5", "2", "1"), Screens.texts(tab(activity, 3).listView));
        // a second load replaces the cards
        OnelittleAngelApplication.instance.getDataManager().getContentsRepository().loadContents();
        Screens.idle();
        assertEquals(cards("3", "5", "2", "1"), Screens.texts(tab(activity, 3).listView));

        // a card without rows opens and closes
        ChapterListAdapter.ViewHolder sayings = Screens.card(activity, 3, 3);
        Screens.tap(sayings.touchArea);
        Screens.tap(sayings.touchArea);
        assertFalse(sayings.expanded);
    }

    @Test
    public void booksTabShowsTheChapterTree() {
        TableContentsActivity activity = Screens.start();
        // the movements tab reloads the loader the books share: the books still list each card once
        Screens.showTab(activity, 2);
        OnelittleAngelApplication.instance.getComponent().getContentsLoader().refresh();
        // Idling lets the refreshed load deliver its results before tab 4 is read.
        Screens.idle();
        assertEquals(cards("1", "2", "1", "1"), Screens.texts(tab(activity, 4).listView));
    }

    @Test
    public void aTabPageTakenOffAndPutBackKeepsItsData() {
        TableContentsActivity activity = Screens.start();
        for (int tab = 1; tab <= 4; tab++) {
            BaseListFragment page = tab(activity, tab);
            // Switches to another tab (1 when testing tab 2, otherwise 2) so that the tested page
            // is off screen while it is detached.
            tab(activity, tab == 2 ? 1 : 2);
            // commitNow applies the detach and the attach synchronously, so the page's view is
            // destroyed and rebuilt before the idle and the check.
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            Screens.idle();
            assertFalse(Screens.texts(tab(activity, tab).getView()).isEmpty());
        }
    }

    @Test
    public void eachTabRecordsItselfAsThePreviousTab() {
        TableContentsActivity activity = Screens.start();
        SharedPreferences prefs = activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        for (int tab = 1; tab <= 4; tab++) {
            Screens.showTab(activity, tab);
            // The key holds the index of the tab just shown, from 1 to 4.
            assertEquals(tab, prefs.getInt("table_contents_current_position", -1));
        }
    }

    @Test
    public void containersAreSizedFromTheStoredRowHeight() {
        TableContentsActivity activity = Screens.start();
        // The height is stored before tab 4 is shown, so the sizing done on that switch reads 300.
        activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putInt("mCardViewMeasuredHeight", 300).commit();
        tab(activity, 4);
        // The expected height is five stored row heights plus the tab strip and a medium padding.
        // With 300, that is 1500 plus both dimensions in pixels, truncated to an int after the
        // sum.
        int expected = (int) (300 * 5 + activity.getResources().getDimension(R.dimen.tabs_height)
                + activity.getResources().getDimension(R.dimen.margin_form_padding_medium));
        assertEquals(expected, activity.contentLayout.getLayoutParams().height);
    }
}
