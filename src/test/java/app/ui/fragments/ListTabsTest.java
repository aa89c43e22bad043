package app.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.Screens;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import pager.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {

    private static BaseListFragment tab(TableContentsActivity activity, int tab) {
        Screens.showTab(activity, tab);
        return ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(tab);
    }

    private static List<String> cards(String first, String second, String third) {
        return Arrays.asList("The Companions", first, "Schools and movements", second, "Scholars and poets", third);
    }

    @Test
    public void authorsTabShowsTheCategoryTree() {
        BaseListFragment authors = tab(Screens.start(), 1);
        assertEquals(cards("1", "2", "3"), Screens.texts(authors.listView));
        assertEquals(View.GONE, authors.cardView.getVisibility());
    }

    @Test
    public void movementsTabShowsTheChapterTree() {
        assertEquals(cards("1", "2", "1"), Screens.texts(tab(Screens.start(), 2).listView));
    }

    @Test
    public void themesTabShowsTheOrderedChapters() {
        assertEquals(cards("3", "5", "2"), Screens.texts(tab(Screens.start(), 3).listView));
    }

    @Test
    public void booksTabShowsTheChapterTree() {
        assertEquals(cards("1", "2", "1"), Screens.texts(tab(Screens.start(), 4).listView));
    }

    @Test
    public void eachTabRecordsItselfAsThePreviousTab() {
        TableContentsActivity activity = Screens.start();
        SharedPreferences prefs = activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        for (int tab = 1; tab <= 4; tab++) {
            Screens.showTab(activity, tab);
            assertEquals(tab, prefs.getInt("table_contents_current_position", -1));
        }
    }

    @Test
    public void containersAreSizedFromTheStoredRowHeight() {
        TableContentsActivity activity = Screens.start();
        activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putInt("mCardViewMeasuredHeight", 300).commit();
        tab(activity, 4);
        int expected = (int) (300 * 4 + activity.getResources().getDimension(R.dimen.tabs_height)
                + activity.getResources().getDimension(R.dimen.margin_form_padding_medium));
        assertEquals(expected, activity.contentLayout.getLayoutParams().height);
    }
}
