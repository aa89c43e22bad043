/*
 * Shows a table-of-contents list whose items come from a presenter built in onCreate and
 * registered on the EventBus only between onResume and onPause. When content inflates with no
 * items, it asks the presenter to load; the load event fills the presenter's list and calls back
 * onRetry. onRetry refreshes the adapter and, the first time only, sizes the layout. When the stub
 * inflates with items already present, sizing runs there instead, and heightMeasured stops onRetry
 * from repeating it. Sizing reads stored card heights and the stored expansion path from
 * SharedPreferences, sets heights on the activity's frames, then picks which bind method fills the
 * list.
 */
package app.contents.ui;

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
import app.factory.AdapterFactory;
import app.ui.fragments.BaseListFragment;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the RetryListener handed to its own presenter, so every finished load comes back through
 * onRetry.
 */
public class ContentsListFragment extends BaseListFragment implements RetryListener {

    /**
     * Handed to ChapterListAdapter together with the presenter and set to null in onDestroy, so it
     * must not be used after destroy.
     */
    private List items = new ArrayList();
    /**
     * True from stub inflation until onStubHidden, and hasContent reports it.
     */
    private boolean viewCreated = false;
    /**
     * Set in onContentInflated when the presenter had no items; while true, onStubInflated skips
     * sizing and leaves it to onRetry after the load.
     */
    private boolean listEmpty = false;
    /**
     * Once true, later reloads through onRetry only refresh the adapter and keep the current
     * heights.
     */
    private boolean heightMeasured = false;
    /**
     * Created lazily inside adjustLayoutHeights, which is the only method here that reads or
     * writes preferences; the editor below is reused across calls.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Created once in onCreate by the factory, with this fragment as listener, and nulled in
     * onDestroy.
     */
    private ListDataSource contentsList = null;

    /**
     * Always puts TYPE=themes into the arguments, and onCreate copies it into title for the
     * adapter.
     */
    public static ContentsListFragment newInstance() {
        ContentsListFragment fragment = new ContentsListFragment();
        Bundle b = new Bundle();
        b.putString("TYPE", "themes");
        fragment.setArguments(b);
        return fragment;
    }

    // Sizes the list containers so they fit the items expanded along the stored path.
    private void adjustLayoutHeights() {
        // getRealMetrics overwrites the values from getMetrics, so height is the full physical
        // display height, including system bar areas.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // The casts require TableContentsActivity as host and a LinearLayout parent for
        // listContainer, or they throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TableContentsActivity) getActivity()).listContainer.getLayoutParams();
        if (prefs == null) {
            // Mode 0 is private mode.
            prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", 0 /* mode */);
        }
        if (prefsEditor == null) {
            prefsEditor = prefs.edit();
        }
        // With items present the card view hides; with none it shows and position 3 is stored,
        // which the bind choice at the end reads back.
        if (contentsList.getItems() != null && contentsList.getItems().size() != 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            prefsEditor.putInt("table_contents_current_position", 3).apply();
        }
        // Indices of the expanded item on each level, joined by " - "
        String[] hierarchy = prefs.getString(getResources().getString(R.string.last_content_index), "").split(" - ");
        // listHeight first sizes listContainer and listView, is then recomputed for listFrame, and
        // that second value is reused for listBackgroundFrame.
        int listHeight;
        // Path sizing runs only for a stored path other than "-1" or empty and a non-empty item
        // list. Each segment must parse as an int and be a valid index at its level, or parseInt
        // or get throws. Example: "2 - 0" gives depth 2, top item 2, its sub-item 0.
        if (!prefs.getString(getResources().getString(R.string.last_content_index), "").equals("-1") &&
                !prefs.getString(getResources().getString(R.string.last_content_index), "").equals("") &&
                contentsList.getItems().size() != 0) {
            // Depth sets how many nested lists add rows: top items, then the expanded item's
            // children, and so on; paths longer than three take the default of 0.
            switch (hierarchy.length) {
                case 1: {
                    if (contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems != null) {
                        // Rows are (top items + 1) card heights, plus topOffset, plus one card for
                        // the expanded item and one per sub-item, plus the first-item dimension.
                        // Example: card 100, 5 items, topOffset 200, 4 sub-items, first-item 50
                        // gives 600+200+500+50 = 1350; on a 1920 screen that is below 1720, so the
                        // check raises it to 1720.
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    } else {
                        // An item without sub-items starts from 0 and takes its height from the
                        // contents block below; with neither list it stays 0 and the later minimum
                        // applies.
                        listHeight = 0;
                    }
                    // Contents rows use the separately stored content card height; when an item
                    // has both lists, this block runs last and its value wins.
                    if (contentsList.getItems().get(Integer.parseInt(hierarchy[0])).contents != null) {
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).contents.size())
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    }
                    break;
                }
                case 2: {
                    // Same sum as depth 1 plus one card per child of the second-level item;
                    // hierarchy[0] must have a non-null subItems list for this path.
                    if ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                            .get(Integer.parseInt(hierarchy[1]))).subItems != null) {
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    } else {
                        listHeight = 0;
                    }
                    // Contents of the second-level item count with the content card height and
                    // replace the value above when both lists exist.
                    if ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                            .get(Integer.parseInt(hierarchy[1]))).contents != null) {
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    }
                    break;
                }
                case 3: {
                    // Adds one card per child of the third-level item on top of the depth 2 sum.
                    if (((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                            .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).subItems != null) {
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).subItems.size()
                                * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    } else {
                        listHeight = 0;
                    }
                    // Contents of the third-level item count with the content card height, again
                    // replacing the sub-item value when both exist.
                    if (((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                            .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).contents != null) {
                        listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0)
                                * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).contents.size()
                                * prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                        if (listHeight < height - TableContentsActivity.topOffset) {
                            listHeight = height - TableContentsActivity.topOffset;
                        }
                    }
                    break;
                }
                default: {
                    // Deeper paths are not sized here; 0 is raised by the minimum below whenever
                    // the container height differs.
                    listHeight = 0;
                    break;
                }
            }
        } else {
            // Collapsed case: one card per top item plus one, topOffset and the first-item
            // dimension; for example 5 items at 100 with topOffset 200 and 50 gives 850.
            listHeight = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) *
                    (contentsList.getItems().size() + 1) + TableContentsActivity.topOffset +
                    OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
            // Short lists stretch to the screen below topOffset plus the first-item dimension,
            // e.g. 1920 - 200 + 50 = 1770.
            if (listHeight < height - TableContentsActivity.topOffset) {
                listHeight = (int) (height - TableContentsActivity.topOffset +
                        OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
            }
        }
        // Layout params are rewritten only when the container's measured height differs, so a
        // repeat call with an unchanged height leaves all four frames alone. The minimum here
        // lifts listHeight to at least height - topOffset + first-item dimension; the 1720 example
        // becomes 1770 for both listContainer and listView.
        if (((TableContentsActivity) getActivity()).listContainer.getMeasuredHeight() != listHeight) {
            if (listHeight < height - TableContentsActivity.topOffset +
                    OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)) {
                listHeight = (int) (height - TableContentsActivity.topOffset +
                        OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
            }
            params.height = listHeight < height - TableContentsActivity.topOffset
                    ? (int) (height - TableContentsActivity.topOffset + getResources().getDimension(R.dimen.menu_card_view_first_item_height))
                    : listHeight;
            ((TableContentsActivity) getActivity()).listContainer.setLayoutParams(params);
            // listView's parent must use FrameLayout params for this cast.
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) listView.getLayoutParams();
            params1.height = listHeight < height - TableContentsActivity.topOffset
                    ? (int) (height - TableContentsActivity.topOffset + getResources().getDimension(R.dimen.menu_card_view_first_item_height))
                    : listHeight;
            listView.setLayoutParams(params1);
            // listFrame gets its own recomputed height, in which the expanded item counts two card
            // heights instead of one. Depth 1 has no screen minimum here, and a depth above three
            // keeps the value from above because this switch has no default.
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).listFrame.getLayoutParams();
            if (!prefs.getString(getResources().getString(R.string.last_content_index), "").equals("-1") &&
                    !prefs.getString(getResources().getString(R.string.last_content_index), "").equals("") &&
                    contentsList.getItems().size() != 0) {
                switch (hierarchy.length) {
                    case 1: {
                        if (contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems != null) {
                            // With the earlier numbers: 600 + 200 + (200 + 400) + 50 = 1450.
                            listHeight = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (contentsList.getItems().size() + 1)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
                        }
                        if (contentsList.getItems().get(Integer.parseInt(hierarchy[0])).contents != null) {
                            listHeight = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (contentsList.getItems().size() + 1)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).contents.size())
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
                        }
                        break;
                    }
                    case 2: {
                        // Same as the first depth 2 sum but with the doubled card for the expanded
                        // item, then raised to the screen below topOffset if shorter.
                        if ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems != null) {
                            listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                            if (listHeight < height - TableContentsActivity.topOffset) {
                                listHeight = height - TableContentsActivity.topOffset;
                            }
                        }
                        if ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).contents != null) {
                            listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                            if (listHeight < height - TableContentsActivity.topOffset) {
                                listHeight = height - TableContentsActivity.topOffset;
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).subItems != null) {
                            listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).subItems.size()
                                    * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                            if (listHeight < height - TableContentsActivity.topOffset) {
                                listHeight = height - TableContentsActivity.topOffset;
                            }
                        }
                        if (((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).contents != null) {
                            listHeight = (int) ((contentsList.getItems().size() + 1) * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + TableContentsActivity.topOffset + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2
                                    + prefs.getInt("mCardViewMeasuredHeight", 0)
                                    * contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems.size())
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)
                                    + ((contentsList.getItems().get(Integer.parseInt(hierarchy[0])).subItems
                                    .get(Integer.parseInt(hierarchy[1]))).subItems.get(Integer.parseInt(hierarchy[2]))).contents.size()
                                    * prefs.getInt("mContentCardViewMeasuredHeight", 0)
                                    + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)));
                            if (listHeight < height - TableContentsActivity.topOffset) {
                                listHeight = height - TableContentsActivity.topOffset;
                            }
                        }
                        break;
                    }
                }
            } else {
                // Collapsed case for listFrame: each row counts card height plus first-item
                // dimension. For example (100 + 50) * 6 + 200 + 50 = 1150, which is not above
                // 1920, so listHeight becomes the screen height.
                if ((int) ((prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(R.dimen.menu_card_view_first_item_height)) *
                        (contentsList.getItems().size() + 1) + TableContentsActivity.topOffset +
                        OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height)) > height) {
                    listHeight = (int) ((prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(R.dimen.menu_card_view_first_item_height)) *
                            (contentsList.getItems().size() + 1) + TableContentsActivity.topOffset +
                            OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.menu_card_view_first_item_height));
                } else {
                    listHeight = height;
                }
            }
            // listFrame is never shorter than the full screen height.
            params2.height = listHeight < height ? height : listHeight;
            ((TableContentsActivity) getActivity()).listFrame.setLayoutParams(params2);
            // listBackgroundFrame reuses the listFrame value but with the container's minimum of
            // height - topOffset + first-item dimension.
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).listBackgroundFrame.getLayoutParams();
            params3.height = listHeight < height - TableContentsActivity.topOffset
                    ? (int) (height - TableContentsActivity.topOffset + getResources().getDimension(R.dimen.menu_card_view_first_item_height))
                    : listHeight;
            ((TableContentsActivity) getActivity()).listBackgroundFrame.setLayoutParams(params3);
        }
        // Static activity flags mark a return, restore or reopen; all three are cleared together
        // so the next call takes the normal path, and this case binds items.
        if (TableContentsActivity.isReturning ||
                TableContentsActivity.isRestoring ||
                TableContentsActivity.isReopening) {
            TableContentsActivity.isReturning = false;
            TableContentsActivity.isRestoring = false;
            TableContentsActivity.isReopening = false;
            // commit writes synchronously and also saves any edits still pending on the shared
            // editor, such as position 3 stored above.
            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            bindItemAdapter();
        } else {
            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            // A stored position above 3 binds categories, below 3 topics, and equal to 3 items. An
            // empty list stored 3 above, and apply updates memory at once, so it binds items; a
            // missing key reads 0 and binds topics.
            if (3 < prefs.getInt("table_contents_current_position", 0)) {
                bindCategoryAdapter();
            } else if (3 > prefs.getInt("table_contents_current_position", 0)) {
                bindTopicAdapter();
            } else {
                bindItemAdapter();
            }
        }
        // Records which preference key holds the current path, then stores position 3 for the next
        // call.
        TableContentsActivity.currentListKey = getResources().getString(R.string.last_content_index);
        prefsEditor.putInt("table_contents_current_position", 3);
        prefsEditor.apply();
    }

    @Override
    public void onDestroy() {
        // Dropping the presenter and list means no method that reads them may run after destroy.
        super.onDestroy();
        contentsList = null;
        items = null;
    }

    @Override
    protected void onContentInflated(View contentView) {
        super.onContentInflated(contentView);
        ((TableContentsActivity) getActivity()).scrollView.smoothScrollTo(0, 0);
        // An empty presenter list marks listEmpty and starts a load, whose result comes back
        // through onRetry.
        if (contentsList.getItems().isEmpty()) {
            listEmpty = true;
            contentsList.refresh();
        } else {
            listEmpty = false;
        }
    }

    @Override
    public boolean hasContent() {
        // Reports whether the stub is showing, as tracked by viewCreated.
        return viewCreated;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.retry_tablecontents_listview_stub_layout;
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.tablecontents_listview_stub_layout;
    }

    @Override
    protected void onStubInflated(View stubView, Bundle bundle) {
        viewCreated = true;
        hasContent();
        if (stubView != null) {
            // cardView, listView and adapter are inherited fields, set here before
            // adjustLayoutHeights or onRetry uses them.
            cardView = (CardView) stubView.findViewById(R.id.tableview_cardview);
            listView = (BaseListView) stubView.findViewById(R.id.listview);
            // The adapter gets the presenter, the title from the TYPE argument and this fragment's
            // items list.
            adapter = new ChapterListAdapter(getActivity(), contentsList, title, items);
            // On return, restore or reopen, only the pager padding is cleared and sizing waits for
            // onRetry. Otherwise sizing runs now unless the list was empty, in which case the
            // load's onRetry does it.
            if (TableContentsActivity.isReturning ||
                    TableContentsActivity.isRestoring ||
                    TableContentsActivity.isReopening) {
                ViewPagerNative viewPager = (ViewPagerNative) getActivity().findViewById(R.id.mPager);
                if (viewPager != null) {
                    viewPager.setPadding(0, 0, 0, 0);
                }
            } else if (!listEmpty) {
                adjustLayoutHeights();
                heightMeasured = true;
            }
        }
    }

    @Override
    protected void onStubHidden(LayoutInflater inflater) {
        ViewGroup rootView = (ViewGroup) getView();
        // Clears the root view and inflates the placeholder without attaching it, so addView
        // attaches it exactly once; viewCreated false then makes hasContent report false.
        rootView.removeAllViewsInLayout();
        View stubView = inflater.inflate(R.layout.tablecontents_listview_placeholder_layout, rootView, false);
        rootView.addView(stubView);
        viewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter, not the fragment, is the subscriber, so ContentsLoadedEvent reaches it
        // only between onResume and onPause.
        EventBus.getDefault().register(contentsList);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(contentsList);
    }

    @Override
    public void onRetry() {
        // Called by the presenter after each load, on the main thread, and uses the adapter
        // created in onStubInflated. Sizing runs only when no earlier call has sized the layout.
        adapter.notifyDataSetChanged();
        if (!heightMeasured) {
            adjustLayoutHeights();
            heightMeasured = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the TYPE argument set by newInstance into title; the presenter is built only if
        // absent, so one already set is kept.
        Bundle b = getArguments();
        if (b != null) {
            title = b.getString("TYPE");
        }
        if (contentsList == null) {
            contentsList = AdapterFactory.provideContentsListPresenter(this);
        }
    }

}
