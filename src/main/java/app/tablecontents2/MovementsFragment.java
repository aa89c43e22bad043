/*
 * Shows the "movements" page of a table of contents as a list and resizes the host activity's
 * containers so the list and its expanded branch fit. onCreate takes the title from the arguments
 * and gets a data source from AdapterFactory, and that source is registered on EventBus between
 * onStart and onStop. When the stub view is inflated, a ChapterListAdapter is built over that
 * source. adjustLayoutHeights then runs, unless the activity is restoring, returning or reloading,
 * or the list was found empty; otherwise onRetry runs it later, once. adjustLayoutHeights reads
 * the expanded path and card heights from shared preferences and static state on
 * TableContentsActivity. It sizes four views, binds one of three adapters based on a stored
 * position counter, and then resets that counter to 2.
 */
package app.tablecontents2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import app.adapters.ChapterListAdapter;
import app.ui.fragments.BaseListFragment;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;
import app.factory.AdapterFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fragment that also receives retry callbacks; onRetry refreshes the adapter and does the
 * first layout adjustment if none has happened yet.
 */
public class MovementsFragment extends BaseListFragment implements RetryListener {

    /**
     * Created lazily in adjustLayoutHeights from the application context, so it is null until that
     * method first runs.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Raw list handed to ChapterListAdapter in onStubInflated; it is nulled in onDestroy.
     */
    private List items = new ArrayList();
    /**
     * True between onStubInflated and onStubHidden; hasContent reports this value.
     */
    private boolean viewReady = false;
    /**
     * Set by onContentInflated when the data source has no items; while true, onStubInflated skips
     * resizing.
     */
    private boolean listEmpty = false;
    /**
     * Once true it is never reset here, so onRetry resizes at most once after a skipped or
     * deferred adjustment.
     */
    private boolean layoutAdjusted = false;
    /**
     * Created in onCreate only when null, and registered with EventBus in onStart and unregistered
     * in onStop.
     */
    private ListDataSource contents = null;

    /**
     * The "TYPE" argument is read back in onCreate as the title.
     */
    public static MovementsFragment newInstance() {
        MovementsFragment fragment = new MovementsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "movements");
        fragment.setArguments(bundle);
        return fragment;
    }

    // Resizes the activity's containers to fit the expanded path stored as "index - index - index" in the preferences.
    private void adjustLayoutHeights() {
        // The second call fills the same object and overwrites the first, so heightPixels ends up
        // as the real display height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int preference_screen_height = displayMetrics.heightPixels;

        // Stays 0 if no branch below matches, for example a path with four or more parts, and is
        // then raised to the screen floor at the resize step.
        int itemCardViewHeight = 0;
        // Assumes the host is TableContentsActivity and that contentLayout sits in a LinearLayout;
        // otherwise the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TableContentsActivity) getActivity()).contentLayout.getLayoutParams();
        // Both are cached in fields so the later branches and the adapter selection share one
        // editor.
        if (this.prefs == null)
            this.prefs = OnelittleAngelApplication.context.getSharedPreferences("SharedPreferences", 0);
        if (this.prefsEditor == null)
            this.prefsEditor = this.prefs.edit();
        // With no items the card view is shown and the position counter is set to 2; with items it
        // is hidden.
        if (this.contents.getItems() == null || this.contents.getItems().size() == 0) {
            this.cardView.setVisibility(View.VISIBLE);
            this.prefsEditor.putInt("table_contents_current_position", 2).apply();
        } else {
            this.cardView.setVisibility(View.GONE);
        }
        // The stored path is split on " - ", so "1 - 0" gives ["1", "0"]. Each part must parse as
        // an int and index an existing item, or parseInt or get throws.
        String[] positions = this.prefs.getString(getResources().getString(2131689578), "").split(" - ");
        // Collapsed case: no path, a path of "-1", or no items. Split would give a one-element
        // array for "" or "-1", so this test has to come before the length checks.
        if ((prefs.getString(getResources().getString(2131689578), "").equals("-1")) || (this.prefs.getString(getResources().getString(2131689578), "").equals("")) || contents.getItems().size() == 0) {
            // One card row per item plus one, plus the header and the dimension resource. Example:
            // card height 100, 4 items, header 200, dimension 16 gives 100*5+200+16 = 716. On a
            // 1920-pixel screen 716 < 1720, so it becomes 1720+16 = 1736.
            itemCardViewHeight = (int) (this.prefs.getInt("mCardViewMeasuredHeight", 0) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
            if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight) {
                itemCardViewHeight = (int) (preference_screen_height - TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
            }
            // With a single item, its children are counted as if it were open: one extra card plus
            // one card per sub-item or per content item.
            if (this.contents.getItems().size() == 1) {
                if (this.contents.getItems().get(0).subItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(0).subItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight) {
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                    }
                }
                // Runs after the sub-item check, so when an item has both lists the content-item
                // height wins. Content rows use the separately stored content card height.
                if (this.contents.getItems().get(0).contentItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mContentCardViewMeasuredHeight", 0) * this.contents.getItems().get(0).contentItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight) {
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                    }
                }
            }
        } else if ((positions.length != 0) && (positions.length == 1)) {
            // Adds one card for the open item plus one card per sub-item, then floors the result
            // at the screen height minus the header.
            if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems != null) {
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight) {
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
            } else if (this.contents.getItems().get(Integer.parseInt(positions[0])).contentItems == null) {
              itemCardViewHeight = (int) (this.prefs.getInt("mCardViewMeasuredHeight", 0) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
            } else {
                // Content children are measured with mContentCardViewMeasuredHeight instead of the
                // card height.
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mContentCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).contentItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight) {
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
            }
        } else if ((positions.length != 0) && (positions.length == 2)) {
            if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems != null) {
                // Sums the top-level rows, the header, the open first level (one card plus its
                // sub-items) and the second level's sub-item cards. Both blocks can run, and the
                // later one overwrites this one.
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
            }
            // Same sum, but the second level's content items use the content card height.
            if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).contentItems != null) {
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).contentItems.size() * this.prefs.getInt("mContentCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
            }
        } else if ((positions.length != 0) && (positions.length == 3)) {
            if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).subItems != null) {
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
            }
            if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).contentItems != null) {
                itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).contentItems.size() * this.prefs.getInt("mContentCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                    itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
            }
        }
        // The views are only resized when the content layout's measured height differs from the
        // computed one. If it already matches, only the adapter binding below runs.
        if (((TableContentsActivity) getActivity()).contentLayout.getMeasuredHeight() != itemCardViewHeight) {
            // Floors the height at the screen minus the header plus the dimension resource, so the
            // ternaries on the next lines always take their second branch.
            if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                itemCardViewHeight = (int) (preference_screen_height - TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
            // The same height goes to contentLayout and to the list view.
            layoutParams.height = (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight ? (int) (preference_screen_height - TableContentsActivity.headerHeight + getResources().getDimension(2131165264)) : itemCardViewHeight);
            ((TableContentsActivity) getActivity()).contentLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams listLayoutParams = (FrameLayout.LayoutParams) this.listView.getLayoutParams();
            listLayoutParams.height = (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight ? (int) (preference_screen_height - TableContentsActivity.headerHeight + getResources().getDimension(2131165264)) : itemCardViewHeight);
            this.listView.setLayoutParams(listLayoutParams);
            // contentFrame gets its own height, recomputed with the formulas below. These differ
            // from the first pass: in the collapsed case the dimension is added to each card, and
            // in expanded cases two cards are counted for the open item instead of one.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).contentFrame.getLayoutParams();
            if ((prefs.getString(getResources().getString(2131689578), "").equals("-1")) || (this.prefs.getString(getResources().getString(2131689578), "").equals("")) || contents.getItems().size() == 0) {
                // Example with card 100, dimension 16, 4 items, header 200: (100+16)*5+200+16 =
                // 796. On a 1920 screen this is not above 1920, so the height becomes 1920.
                itemCardViewHeight = (int) ((this.prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(2131165264)) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                if (itemCardViewHeight > preference_screen_height)
                    itemCardViewHeight = (int) ((this.prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(2131165264)) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                else {
                    itemCardViewHeight = preference_screen_height;
                }
                // The single-item case is computed again with the first-pass formulas, replacing
                // the value set just above.
                if (this.contents.getItems().size() == 1) {
                    if (this.contents.getItems().get(0).subItems != null) {
                        itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(0).subItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                            itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                    }
                    if (this.contents.getItems().get(0).contentItems != null) {
                        itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.prefs.getInt("mContentCardViewMeasuredHeight", 0) * this.contents.getItems().get(0).contentItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                        if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                            itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                    }
                }
            } else if ((positions.length != 0) && (positions.length == 1)) {
                // In this branch the sub-item and content-item cases have no floor of their own;
                // the full-screen floor at the end covers them.
                if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                } else if (this.contents.getItems().get(Integer.parseInt(positions[0])).contentItems == null) {
                    itemCardViewHeight = (int) ((this.prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(2131165264)) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                    if (itemCardViewHeight > preference_screen_height)
                        itemCardViewHeight = (int) ((this.prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(2131165264)) * (1 + this.contents.getItems().size()) + TableContentsActivity.headerHeight + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                    else {
                        itemCardViewHeight = preference_screen_height;
                    }
                } else {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mContentCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).contentItems.size()) + OnelittleAngelApplication.context.getResources().getDimension(2131165264));
                }
            } else if ((positions.length != 0) && (positions.length == 2)) {
                // Same structure as the first pass's two-part case, with the open item counted as
                // two cards.
                if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
                if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).contentItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).contentItems.size() * this.prefs.getInt("mContentCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
            } else if ((positions.length != 0) && (positions.length == 3)) {
                // Three-part path with the open item counted as two cards; a later content-items
                // block overwrites a sub-items result.
                if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).subItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
                if (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).contentItems != null) {
                    itemCardViewHeight = (int) ((1 + this.contents.getItems().size()) * this.prefs.getInt("mCardViewMeasuredHeight", 0) + TableContentsActivity.headerHeight + (this.prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + this.prefs.getInt("mCardViewMeasuredHeight", 0) * this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.size()) + (this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.size() * this.prefs.getInt("mCardViewMeasuredHeight", 0) + this.contents.getItems().get(Integer.parseInt(positions[0])).subItems.get(Integer.parseInt(positions[1])).subItems.get(Integer.parseInt(positions[2])).contentItems.size() * this.prefs.getInt("mContentCardViewMeasuredHeight", 0) + OnelittleAngelApplication.context.getResources().getDimension(2131165264)));
                    if (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight)
                        itemCardViewHeight = preference_screen_height - TableContentsActivity.headerHeight;
                }
            }
            // contentFrame is never shorter than the full screen height, header included, unlike
            // the other views.
            frameLayoutParams.height = (itemCardViewHeight < preference_screen_height ? preference_screen_height : itemCardViewHeight);
            ((TableContentsActivity) getActivity()).contentFrame.setLayoutParams(frameLayoutParams);
            // The overlay frame uses the recomputed contentFrame value, floored the same way as
            // contentLayout.
            FrameLayout.LayoutParams overlayLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).overlayFrame.getLayoutParams();
            overlayLayoutParams.height = (itemCardViewHeight < preference_screen_height - TableContentsActivity.headerHeight ? (int) (preference_screen_height - TableContentsActivity.headerHeight + getResources().getDimension(2131165264)) : itemCardViewHeight);
            ((TableContentsActivity) getActivity()).overlayFrame.setLayoutParams(overlayLayoutParams);
        }
        // The three static flags are cleared before binding, so the next call takes the normal
        // branch. This path always binds the item adapter, whatever counter is stored.
        if ((TableContentsActivity.isRestoring) || (TableContentsActivity.isReturning) || (TableContentsActivity.isReloading)) {
            TableContentsActivity.isRestoring = false;
            TableContentsActivity.isReturning = false;
            TableContentsActivity.isReloading = false;
            // commit writes synchronously, so the animation flag is stored before any adapter is
            // bound.
            this.prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            bindItemAdapter();
            // Records the string resource 2131689578 as the selected-position key, the same key
            // used above to read the path.
            TableContentsActivity.selectedPositionKey = getResources().getString(2131689578);
            // Resets the counter to 2 after binding, so the following call binds the item adapter
            // unless something else changes the counter first.
            this.prefsEditor.putInt("table_contents_current_position", 2);
            this.prefsEditor.apply();
        } else {
            this.prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            // The counter picks the adapter: below 2 binds categories, above 2 binds topics, and
            // exactly 2 binds items. An unset counter reads as 0 and binds categories; a stored 3
            // binds topics.
            if (2 > this.prefs.getInt("table_contents_current_position", 0)) {
                bindCategoryAdapter();
            } else if (2 < this.prefs.getInt("table_contents_current_position", 0)) {
                bindTopicAdapter();
            } else
                bindItemAdapter();
            TableContentsActivity.selectedPositionKey = getResources().getString(2131689578);
            this.prefsEditor.putInt("table_contents_current_position", 2);
            this.prefsEditor.apply();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void onDestroy() {
        // Both fields are dropped when the fragment is destroyed.
        super.onDestroy();
        // contents is rebuilt in onCreate when it is null. items is not rebuilt there.
        this.contents = null;
        this.items = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        ((TableContentsActivity) getActivity()).scrollView.smoothScrollTo(0, 0);
        // An empty source is flagged and asked to refresh, and the flag stops onStubInflated from
        // resizing. A non-empty source clears the flag.
        if (this.contents.getItems().isEmpty()) {
            this.listEmpty = true;
            this.contents.refresh();
        } else {
            this.listEmpty = false;
        }
    }

    @Override
    public boolean hasContent() {
        // Reports whether the stub view has been inflated and not hidden since.
        return this.viewReady;
    }

    @Override
    protected int getLayoutId() {
        // The content layout resource; the stub layout comes from getStubLayoutId.
        return 2131427365;
    }

    @Override
    protected int getStubLayoutId() {
        return 2131427458;
    }

    @Override
    protected void onStubInflated(View view, Bundle bundle) {
        // Marks the view ready before the child views are looked up.
        this.viewReady = true;
        hasContent();
        if (view != null) {
            // cardView, listView and adapter are fields inherited from BaseListFragment;
            // adjustLayoutHeights uses the first two, so they must be set before it runs.
            this.cardView = ((CardView) view.findViewById(R.id.card_view));
            this.listView = ((BaseListView) view.findViewById(R.id.list));
            // The adapter shares the data source, the title from the arguments and the items list.
            this.adapter = new ChapterListAdapter(getActivity(), this.contents, this.title, this.items);
            // While restoring, returning or reloading, the pager's padding is removed and no
            // resize is done here. layoutAdjusted stays false, so onRetry does the adjustment
            // later.
            if ((TableContentsActivity.isRestoring) || (TableContentsActivity.isReturning) || (TableContentsActivity.isReloading)) {
                ViewPagerNative viewPager = (ViewPagerNative) getActivity().findViewById(R.id.mPager);
                if (viewPager != null) {
                    viewPager.setPadding(0, 0, 0, 0);
                }
            } else if (!this.listEmpty) {
                adjustLayoutHeights();
                this.layoutAdjusted = true;
            }
        }
    }

    @Override
    protected void onStubHidden(LayoutInflater inflater) {
        // Replaces every child of the fragment's root with layout 2131427456 and marks the view
        // not ready. The root must be a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) getView();
        viewGroup.removeAllViewsInLayout();
        viewGroup.addView(inflater.inflate(2131427456, viewGroup, false));
        this.viewReady = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The data source, not the fragment, receives events while the fragment is started.
        // onCreate has set contents before this runs.
        EventBus.getDefault().register(this.contents);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the same source, keeping registration paired with onStart.
        EventBus.getDefault().unregister(this.contents);
    }

    @Override
    public void onRetry() {
        // Refreshes the list, then resizes only if no adjustment has happened since the fragment
        // was created.
        this.adapter.notifyDataSetChanged();
        if (!this.layoutAdjusted) {
            adjustLayoutHeights();
            this.layoutAdjusted = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // newInstance stores "movements" under TYPE, and the adapter receives it as the title.
            this.title = getArguments().getString("TYPE");
        }
        // The factory gets this fragment and is only asked when no source exists yet, so an
        // existing source is reused.
        if (this.contents == null)
            this.contents = AdapterFactory.provideTableContentsSource(this);
    }
}
