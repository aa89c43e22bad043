/*
 * Tests opening cards and rows on the books tab (tab 4). card starts the screen on first use and
 * returns the view holder at a card position. The open path is saved under the "books" preference
 * as indices joined by " - ", card first, then row, then sub-row, with "-1" when no card is open.
 * Tests check the expanded flags, the container heights and that string, and also that a saved
 * path reopens the tree when the screen starts.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.Screens;
import app.adapters.ChapterListAdapter;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import items.ChapterListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OpenRowsTest {
    /**
     * Null until the first card call. JUnit makes a new instance for each test, so each test
     * starts its own screen.
     */
    private TableContentsActivity activity;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /** The card at this position of the books tab. */
    private ChapterListAdapter.ViewHolder card(int position) {
        if (activity == null) {
            activity = Screens.start();
        }
        return Screens.card(activity, 4, position);
    }

    @Test
    public void tappingACardOpensItsRowsAndTappingAgainClosesIt() {
        ChapterListAdapter.ViewHolder schools = card(1);
        Screens.tap(schools.touchArea);
        assertTrue(schools.expanded);
        assertEquals("1", prefs().getString("books", ""));
        assertTrue(Screens.texts(schools.cardContainer).containsAll(Arrays.asList("Sunni", "Shia", "Sufi")));
        int header = prefs().getInt("mCardViewMeasuredHeight", 0);
        // An open card is five row heights tall, so a stored height of 300 gives 1500.
        assertEquals(header * 5, schools.cardContainer.getLayoutParams().height);

        Screens.tap(schools.touchArea);
        assertFalse(schools.expanded);
        assertEquals("-1", prefs().getString("books", ""));
        // When closed, the container drops back to one row height.
        assertEquals(header, schools.cardContainer.getLayoutParams().height);
    }

    @Test
    public void openingAnotherCardClosesTheOpenOne() {
        ChapterListAdapter.ViewHolder schools = card(1);
        Screens.tap(schools.touchArea);
        ChapterListAdapter.ViewHolder companions = card(0);
        Screens.tap(companions.touchArea);
        assertTrue(companions.expanded);
        assertFalse(schools.expanded);
        // Only one card stays open, so the path is replaced by the new card's index.
        assertEquals("0", prefs().getString("books", ""));
    }

    @Test
    public void rowsOpenAndCloseInsideTheirCard() {
        ChapterListAdapter.ViewHolder schools = card(1);
        Screens.tap(schools.touchArea);
        ChapterListItem.ChapterRowHolder sunni = Screens.row(schools.subList, "Sunni");
        Screens.tap(sunni.header);
        assertTrue(sunni.expanded);
        assertEquals("1 - 1", prefs().getString("books", ""));
        ChapterListItem.ChapterRowHolder ghazali = Screens.row(sunni.subList, "Al-Ghazali");
        Screens.tap(ghazali.header);
        // Each opened level appends its index: card 1, then row 1 (Sunni), then row 0
        // (Al-Ghazali).
        assertEquals("1 - 1 - 0", prefs().getString("books", ""));
        assertTrue(Screens.texts(ghazali.detailsLayout).contains("Sufi"));
        // the cards below the open rows lie inside every container up to the scroll view
        View below = card(3).touchArea;
        // Walks from card 3's parent up to the scroll view. Each container's bottom, in window
        // coordinates, must reach at least the card's bottom, so no container ends above the card
        // after the rows grew.
        int[] at = new int[2];
        below.getLocationInWindow(at);
        int bottom = at[1] + below.getHeight();
        for (View container = (View) below.getParent(); container != activity.scrollView; container = (View) container.getParent()) {
            container.getLocationInWindow(at);
            assertTrue(at[1] + container.getHeight() >= bottom);
        }

        Screens.tap(sunni.header);
        assertFalse(sunni.expanded);
        // Closing Sunni trims the path to its card, which also drops the Al-Ghazali level.
        assertEquals("1", prefs().getString("books", ""));
    }

    @Test
    public void theSavedOpenPathIsReopenedOnStart() {
        // The path is written before card starts the screen, so it is present when the tab is
        // built.
        prefs().edit().putString("books", "1 - 1 - 0").commit();
        ChapterListAdapter.ViewHolder schools = card(1);
        assertTrue(schools.expanded);
        assertTrue(Screens.row(schools.subList, "Sunni").expanded);
        assertTrue(Screens.texts(schools.cardContainer).containsAll(Arrays.asList("Al-Ghazali", "Sufi")));
    }
}
