/*
 * Helpers that drive the launcher activity in Robolectric. Each action dispatches touch events or
 * clicks, then calls idle so that loaders and animations finish before the test reads the view
 * tree. card, row and find locate views by walking adapters and view hierarchies, and texts
 * collects visible text in depth-first order.
 */
package app;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.ChapterListAdapter;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import items.ChapterListItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pager.TabPagerAdapter;

/** Starts the main screen as the launcher does and reads what it shows. */
public final class Screens {
    private Screens() {
    }

    /** Lets the main looper, the background loaders and the animations run. */
    public static void idle() {
        // Thirty rounds of advancing the main looper 100 ms and sleeping 10 ms give the background
        // executor time to post results back.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static TableContentsActivity start() {
        TableContentsActivity activity = Robolectric.buildActivity(TableContentsActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the tab's title in the tab strip. */
    public static void showTab(TableContentsActivity activity, int tab) {
        ((ViewGroup) activity.tabs).getChildAt(tab).performClick();
        // Idling after the click lets the page change settle before the caller reads it.
        idle();
    }

    /** A finger's tap: down, then up. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events land at (5, 5) in the view's own coordinates, with the up event 50 ms after
        // the down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** A finger's tap on the screen at the middle of the view: the window decides who gets it. */
    public static void tapOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at (40, 200) in the window, 100 × 60 in size, is tapped at (90, 230).
        // Sending the events through the root view lets whichever view lies on top take the touch.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger held down past the long-press time, then lifted. */
    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper 1000 ms between down and up lets the delayed long-press check,
        // posted on the down event, run.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** The card at a position of a list tab, once the tab is shown. */
    public static ChapterListAdapter.ViewHolder card(TableContentsActivity activity, int tab, int position) {
        showTab(activity, tab);
        View page = ((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(tab).getView();
        // position counts the list's current child views, not adapter positions; the ViewHolder is
        // read from the child's tag.
        return (ChapterListAdapter.ViewHolder) find(page, BaseListView.class).getChildAt(position).getTag();
    }

    /** The row with this title in an open card or row. */
    public static ChapterListItem.ChapterRowHolder row(View openList, String title) {
        // Searches only the rows held by the open list's ChapterListItem adapter and returns the
        // first whose title equals the text exactly; no match fails the test with AssertionError.
        for (ChapterListItem.ChapterRowHolder row : ((items.ChapterListItem) ((android.support.v7.widget.RecyclerView) openList).getAdapter()).rows) {
            if (row.item.title.equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The first view of this type in a view. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Pre-order, depth-first: the view itself is checked first, then each child subtree in
        // order; returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown in a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible view stops the walk for its whole subtree, so GONE or INVISIBLE branches
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
