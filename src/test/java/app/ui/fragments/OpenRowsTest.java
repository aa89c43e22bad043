package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.Screens;
import app.adapters.ChapterListAdapter;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import items.ChapterListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pager.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class OpenRowsTest {
    private TableContentsActivity activity;

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.idle();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /** The card at this position of the books tab, once the tab is shown. */
    private ChapterListAdapter.ViewHolder card(int position) {
        if (activity == null) {
            activity = Screens.start();
            Screens.showTab(activity, 4);
        }
        BaseListFragment books = ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(4);
        return (ChapterListAdapter.ViewHolder) books.listView.getChildAt(position).getTag();
    }

    private static ChapterListItem.ChapterRowHolder row(ChapterListAdapter.ViewHolder card, String title) {
        for (ChapterListItem.ChapterRowHolder row : card.subList.getAdapter().rows) {
            if (row.item.title.equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void tappingACardOpensItsRowsAndTappingAgainClosesIt() {
        ChapterListAdapter.ViewHolder schools = card(1);
        tap(schools.touchArea);
        assertTrue(schools.expanded);
        assertEquals("1", prefs().getString("books", ""));
        assertTrue(Screens.texts(schools.cardContainer).containsAll(java.util.Arrays.asList("Sunni", "Shia", "Sufi")));
        int header = prefs().getInt("mCardViewMeasuredHeight", 0);
        assertEquals(header * 5, schools.cardContainer.getLayoutParams().height);

        tap(schools.touchArea);
        assertFalse(schools.expanded);
        assertEquals("-1", prefs().getString("books", ""));
        assertEquals(header, schools.cardContainer.getLayoutParams().height);
    }

    @Test
    public void openingAnotherCardClosesTheOpenOne() {
        ChapterListAdapter.ViewHolder schools = card(1);
        tap(schools.touchArea);
        ChapterListAdapter.ViewHolder companions = card(0);
        tap(companions.touchArea);
        assertTrue(companions.expanded);
        assertFalse(schools.expanded);
        assertEquals("0", prefs().getString("books", ""));
    }

    @Test
    public void rowsOpenAndCloseInsideTheirCard() {
        ChapterListAdapter.ViewHolder schools = card(1);
        tap(schools.touchArea);
        ChapterListItem.ChapterRowHolder sunni = row(schools, "Sunni");
        tap(sunni.header);
        assertTrue(sunni.expanded);
        assertEquals("1 - 1", prefs().getString("books", ""));
        ChapterListItem.ChapterRowHolder ghazali = sunni.subList.getAdapter().rows.get(0);
        tap(ghazali.header);
        assertEquals("1 - 1 - 0", prefs().getString("books", ""));
        assertTrue(Screens.texts(ghazali.detailsLayout).contains("Sufi"));

        tap(sunni.header);
        assertFalse(sunni.expanded);
        assertEquals("1", prefs().getString("books", ""));
    }

    @Test
    public void theSavedOpenPathIsReopenedOnStart() {
        prefs().edit().putString("books", "1 - 1 - 0").commit();
        ChapterListAdapter.ViewHolder schools = card(1);
        assertTrue(schools.expanded);
        assertTrue(row(schools, "Sunni").expanded);
        assertTrue(Screens.texts(schools.cardContainer).containsAll(java.util.Arrays.asList("Al-Ghazali", "Sufi")));
    }
}
