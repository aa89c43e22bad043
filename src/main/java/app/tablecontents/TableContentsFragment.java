/*
 * Shows a table-of-contents list inside a TableContentsActivity page and resizes that activity's
 * containers to fit whichever entries are expanded. onCreate builds the model, and onStart and
 * onStop register it with EventBus; when the model receives an ItemsLoadedEvent it refills its
 * items and calls onRetry here on the main thread. Both stub inflation and onRetry lead to
 * adjustLayoutHeight. That method reads the selected path and measured card heights from
 * SharedPreferences, computes pixel heights, writes them into the content layout, the list,
 * frameContainer and scrollContainer, then binds an adapter. Static flags on TableContentsActivity
 * and a stored position value choose the adapter and are reset after each pass.
 */
package app.tablecontents;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.adapters.ChapterListAdapter;
import app.factory.AdapterFactory;
import app.ui.fragments.BaseListFragment;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

/**
 * Acts as the RetryListener for its own model, so a finished load comes back through onRetry and
 * re-runs the sizing.
 */
public class TableContentsFragment extends BaseListFragment implements RetryListener {

    /**
     * Handed to ChapterListAdapter in onStubInflated and set to null in onDestroy, so it must not
     * be read after the fragment is destroyed.
     */
    private List items = new ArrayList();
    /**
     * Set when the details stub inflates and cleared when the error layout replaces it; hasContent
     * reports this value.
     */
    private boolean viewCreated = false;
    /**
     * Set in onContentInflated; while true, onStubInflated skips adjustLayoutHeight and leaves
     * sizing to onRetry after the refresh returns items.
     */
    private boolean contentsEmpty = false;
    /**
     * Makes onRetry size the layout only once per load; onContentInflated clears it again when a
     * refresh is requested.
     */
    private boolean dataLoaded = false;
    /**
     * Created in onCreate only when null. It must be non-null before onStart registers it, and
     * every method here dereferences it without a check.
     */
    private ListDataSource model = null;
    /**
     * Fetched lazily by adjustLayoutHeight; the editor is kept and reused across calls.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;


    /**
     * The "TYPE" argument is copied into title by onCreate, and title is then passed to the
     * adapter.
     */
    public static TableContentsFragment newInstance() {
        TableContentsFragment fragment = new TableContentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", "books");
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Computes one pixel height from the number of root cards plus the expanded branch on the
     * selected path, floors it at the screen height, and applies it to four containers. The same
     * pass also binds the adapter and stores position 4. With no selection, only the root cards
     * are counted.
     */
    private void adjustLayoutHeight() {
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        // getRealMetrics overwrites what getMetrics filled in, so heightPixels is the full real
        // display height.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        int appSubValue;

        // The cast requires contentLayout's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TableContentsActivity) getActivity()).contentLayout.getLayoutParams();

        // Created on the first call, since this method can run from onStubInflated before anything
        // else has touched preferences.
        if (prefs == null)
            prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        if (prefsEditor == null)
            prefsEditor = prefs.edit();

        // An empty list shows the card and stores position 4. apply updates the in-memory value at
        // once, so the check near the end binds the item adapter. This null check does not protect
        // the size() calls further down, which still dereference getItems().
        if (model.getItems() == null || model.getItems().size() == 0) {
            cardView.setVisibility(View.VISIBLE);
            prefsEditor.putInt("table_contents_current_position", 4).apply();
        } else {
            cardView.setVisibility(View.GONE);
        }

        // Indices of the selected item per level, separated by " - "
        String[] _pos = prefs.getString(getResources().getString(R.string.data_id), "").split(" - ");

        // Takes the path branch only when the saved value is neither "-1" nor empty and items
        // exist. Each part of _pos must parse as an int and index an existing element, or parseInt
        // or get throws.
        if (!prefs.getString(getResources().getString(R.string.data_id), "").equals("-1") && !prefs.getString(getResources().getString(R.string.data_id), "").equals("") && model.getItems().size() != 0) {
            // A single index means one root entry is expanded, so its children are added to the
            // root cards.
            if (_pos.length == 1) {
                if (model.getItems().get(Integer.parseInt(_pos[0])).subItems != null) {
                    // Root cards plus one header card plus one card per child. Example with card
                    // 100, toolbar adjustment 56, margin 16, 5 roots and 3 children:
                    // 100*6+56+(100+300)+16 = 1072. On a 1920 screen this is below 1920-56 = 1864,
                    // so it is raised to 1864.
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                } else {
                    // Zero is only provisional: the contents check below may replace it, and the
                    // floor near the resize raises anything left small.
                    appSubValue = 0;
                }

                // Contents rows use mContentCardViewMeasuredHeight instead of the card height.
                // When both lists exist, this result replaces the subItems one. Example with 10
                // rows of 80: 600+56+(100+800)+16 = 1572, raised to 1864.
                if (model.getItems().get(Integer.parseInt(_pos[0])).contents != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mContentCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).contents.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                }
            } else if (_pos.length == 2) {
                // Two indices: the root's children are counted, plus the children of the chosen
                // second-level entry. This dereferences the root's subItems without a null check.
                if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems != null) {
                    // Example with 3 root children and 4 second-level children at 100 each:
                    // 600+56+400+400+16 = 1472.
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                } else {
                    appSubValue = 0;
                }

                // Same sum as above, but the last term counts content rows at the content card
                // height.
                if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).contents != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                }
            } else if (_pos.length == 3) {
                // Three indices add a third level of children on top of the two-level sum.
                if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).subItems != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                } else {
                    appSubValue = 0;
                }

                // Content rows of the third-level entry replace its child count in the last term.
                if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).contents != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                }
            } else {
                // Four or more indices are not sized here and fall to the floor applied before the
                // resize.
                appSubValue = 0;
            }
        } else {
            // full list height for the selected title
            appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
            // With no selection the floor also adds the margin: 600+56+16 = 672 becomes 1864+16 =
            // 1880.
            if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                appSubValue = (int) (screenHeight - TableContentsActivity.adjustmentToolBarHeight + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));

            // A single root is treated as expanded even though nothing is selected, so its
            // children or contents are added.
            if (model.getItems().size() == 1) {// single root item
                if (model.getItems().get(0).subItems != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(0).subItems.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                }

                if (model.getItems().get(0).contents != null) {
                    appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mContentCardViewMeasuredHeight", 0) * model.getItems().get(0).contents.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                    if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                        appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                }
            }
        }

        // Containers are touched only when the computed height differs from contentLayout's
        // current measured height; an equal height skips all four updates.
        if (((TableContentsActivity) getActivity()).contentLayout.getMeasuredHeight() != appSubValue) {
            // After this floor, appSubValue is at least the screen height minus the adjustment
            // plus the margin, for example 1880.
            if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                appSubValue = (int) (screenHeight - TableContentsActivity.adjustmentToolBarHeight + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
            // The content layout gets the floored height: 1880 in the example, or the computed
            // value when it is larger.
            layoutParams.height = ((appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight) ? (int) (screenHeight - TableContentsActivity.adjustmentToolBarHeight + getResources().getDimension(R.dimen.margin_form_padding_medium)) : appSubValue);
            ((TableContentsActivity) getActivity()).contentLayout.setLayoutParams(layoutParams);
            // The cast assumes the list view sits in a FrameLayout.
            FrameLayout.LayoutParams listFrameLayoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
            listFrameLayoutParams.height = (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight) ? (int) (screenHeight - TableContentsActivity.adjustmentToolBarHeight + getResources().getDimension(R.dimen.margin_form_padding_medium)) : appSubValue;
            listView.setLayoutParams(listFrameLayoutParams);
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).frameContainer.getLayoutParams();
            // Recomputes the height for frameContainer and scrollContainer. Path sizes here count
            // the header card twice, for example 600+56+(200+300)+16 = 1172 against 1072 earlier.
            // With no selection, each root card includes the margin: (100+16)*6+56+16 = 768, which
            // is not above 1920, so the screen height is used.
            if (!prefs.getString(getResources().getString(R.string.data_id), "").equals("-1") && !prefs.getString(getResources().getString(R.string.data_id), "").equals("") && model.getItems().size() != 0) {
                if (_pos.length == 1) {
                    // No floor follows in this single-index case, so a small result only meets the
                    // floor applied when frameContainer is set.
                    if (model.getItems().get(Integer.parseInt(_pos[0])).subItems != null)
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));

                    if (model.getItems().get(Integer.parseInt(_pos[0])).contents != null)
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mContentCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).contents.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                } else if (_pos.length == 2) {
                    if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }

                    if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).contents != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }
                } else if (_pos.length == 3) {
                    if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).subItems != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }

                    if (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).contents != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) * 2 + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(Integer.parseInt(_pos[0])).subItems.size()) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.size() * prefs.getInt("mCardViewMeasuredHeight", 0)) + (model.getItems().get(Integer.parseInt(_pos[0])).subItems.get(Integer.parseInt(_pos[1])).subItems.get(Integer.parseInt(_pos[2])).contents.size() * prefs.getInt("mContentCardViewMeasuredHeight", 0)) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }
                }
            } else {
                // full list height for the selected title
                if ((int) ((prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(R.dimen.margin_form_padding_medium)) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium)) > screenHeight)
                    appSubValue = (int) ((prefs.getInt("mCardViewMeasuredHeight", 0) + getResources().getDimension(R.dimen.margin_form_padding_medium)) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                else
                    appSubValue = screenHeight;

                // As in the first pass, a single root with children or contents replaces the value
                // just chosen.
                if (model.getItems().size() == 1) {// single root item
                    if (model.getItems().get(0).subItems != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mCardViewMeasuredHeight", 0) * model.getItems().get(0).subItems.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }

                    if (model.getItems().get(0).contents != null) {
                        appSubValue = (int) (prefs.getInt("mCardViewMeasuredHeight", 0) * (model.getItems().size() + 1) + TableContentsActivity.adjustmentToolBarHeight + (prefs.getInt("mCardViewMeasuredHeight", 0) + prefs.getInt("mContentCardViewMeasuredHeight", 0) * model.getItems().get(0).contents.size()) + OnelittleAngelApplication.instance.getResources().getDimension(R.dimen.margin_form_padding_medium));
                        if (appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight)
                            appSubValue = screenHeight - TableContentsActivity.adjustmentToolBarHeight;
                    }
                }
            }

            // The frame is at least the full screen height, with no toolbar adjustment subtracted.
            // In the example, 768 becomes 1920.
            frameLayoutParams.height = appSubValue < screenHeight ? screenHeight : appSubValue;
            ((TableContentsActivity) getActivity()).frameContainer.setLayoutParams(frameLayoutParams);
            FrameLayout.LayoutParams scrollLayoutParams = (FrameLayout.LayoutParams) ((TableContentsActivity) getActivity()).scrollContainer.getLayoutParams();
            // The scroll container uses the same floor as the content layout, so a short result
            // becomes 1880.
            scrollLayoutParams.height = ((appSubValue < screenHeight - TableContentsActivity.adjustmentToolBarHeight) ? (int) (screenHeight - TableContentsActivity.adjustmentToolBarHeight + getResources().getDimension(R.dimen.margin_form_padding_medium)) : appSubValue);
            ((TableContentsActivity) getActivity()).scrollContainer.setLayoutParams(scrollLayoutParams);
        }


        // Click Action
        if (TableContentsActivity.isAnimatingListViewTriggered || TableContentsActivity.isAnimatingListViewDownTriggered || TableContentsActivity.isAnimatingListViewUpTriggered) {
            // findViewById may return null if the activity has no pager, so the padding reset is
            // guarded.
            ViewPagerNative viewPager = (ViewPagerNative) getActivity().findViewById(R.id.mPager);
            if (viewPager != null) {
                viewPager.setPadding(0, 0, 0, 0);
            }

            // Clearing the static flags makes the next pass take the else branch unless something
            // sets them again.
            TableContentsActivity.isAnimatingListViewTriggered = false;
            TableContentsActivity.isAnimatingListViewDownTriggered = false;
            TableContentsActivity.isAnimatingListViewUpTriggered = false;
            // commit writes synchronously, so the flag is stored before the adapter is bound.
            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            bindItemAdapter();
        } else {
            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            if (4 > prefs.getInt("table_contents_current_position", 0))
                bindTopicAdapter();
            else
                bindItemAdapter();
        }

        // Stores the data_id resource string on the activity's static field.
        TableContentsActivity.titleBackResID = getResources().getString(R.string.data_id);
        // Resetting to 4 means later passes bind the item adapter unless other code lowers the
        // value.
        prefsEditor.putInt("table_contents_current_position", 4);
        prefsEditor.apply();
    }

    /**
     * Adds nothing to the base fragment's view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are released with the fragment; model is rebuilt only by onCreate, when
        // it is null.
        model = null;
        // Any later onRetry or layout pass would fail on these nulls.
        items = null;
    }

    /**
     * Scrolls the activity to the top. An empty list triggers a refresh and clears dataLoaded, so
     * onRetry will size the layout when the ItemsLoadedEvent arrives.
     */
    @Override
    protected void onContentInflated(View inflatedLayout) {
        super.onContentInflated(inflatedLayout);
        ((TableContentsActivity) getActivity()).scrollView.smoothScrollTo(0, 0);
        if (model.getItems().isEmpty()) {
            contentsEmpty = true;
            this.model.refresh();
            dataLoaded = false;
        } else {
            contentsEmpty = false;
        }
    }

    @Override
    public boolean hasContent() {
        return viewCreated;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_table_contents;
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.pager_table_contents_details;
    }

    /**
     * Binds the card and list views from the inflated details layout and builds the adapter over
     * the model, the title and the fragment's own items list.
     */
    @Override
    protected void onStubInflated(View contentGroup, Bundle savedInstanceState) {
        viewCreated = true;
        hasContent();
        if (null != contentGroup) {
            this.cardView = (CardView) contentGroup.findViewById(R.id.detailsLayout);
            this.listView = (BaseListView) contentGroup.findViewById(R.id.content_details_base_rle);
            this.adapter = new ChapterListAdapter(getActivity(), model, title, items);

            // With no animation flag set, the layout is sized now, unless the contents were empty.
            // While a flag is set, only the pager padding is reset; dataLoaded stays false, so
            // onRetry does the sizing.
            if (!TableContentsActivity.isAnimatingListViewTriggered && !TableContentsActivity.isAnimatingListViewDownTriggered && !TableContentsActivity.isAnimatingListViewUpTriggered) {
                if (!contentsEmpty) {
                    adjustLayoutHeight();
                    dataLoaded = true;
                }
            } else {
                ViewPagerNative viewPager = (ViewPagerNative) getActivity().findViewById(R.id.mPager);
                if (viewPager != null) {
                    viewPager.setPadding(0, 0, 0, 0);
                }
            }
        }
    }


    /**
     * Replaces every child of the fragment's root with the error layout and marks the content as
     * gone, so hasContent returns false.
     */
    @Override
    protected void onStubHidden(LayoutInflater inflater) {
        ViewGroup viewGroup = (ViewGroup) getView();
        // removeAllViewsInLayout skips a layout request; addView right after requests one.
        viewGroup.removeAllViewsInLayout();
        final View view = inflater.inflate(R.layout.pager_table_contents_error, viewGroup, false);
        viewGroup.addView(view);
        viewCreated = false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The model, not the fragment, is the subscriber, so ItemsLoadedEvent is delivered only
        // between onStart and onStop. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this.model);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must pair with the registration in onStart, since a later onStart registers the same
        // model again.
        EventBus.getDefault().unregister(this.model);
    }

    /**
     * Called by the model on the main thread after it refills its items. The adapter is always
     * notified, but the layout is sized only while dataLoaded is false.
     */
    @Override
    public void onRetry() {
        adapter.notifyDataSetChanged();
        if (!dataLoaded) {
            adjustLayoutHeight();
            dataLoaded = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, title keeps whatever the base class holds.
            this.title = getArguments().getString("TYPE");
        }

        if (model == null) {
            // Only built when absent, and this fragment is passed as the model's retry callback.
            model = AdapterFactory.provideTableContentsModel(this);
        }
    }

}
