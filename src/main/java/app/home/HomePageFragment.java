/*
 * Hosts the home page list. It creates the daily-content presenter, decides on inflation whether
 * to load content behind a progress dialog or show it at once, and binds the list through an
 * animator. onCreate() builds the presenter and measure specs, onContentInflated() starts the
 * load, and onStubInflated() builds the adapter and may animate. refresh(), the HomePageView
 * callback, rebinds the list once content is ready. The shared preferences file carries the day
 * stamp and flags between these steps, and onDestroyView() tears the adapter's holders down.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import home.HomeAdapter;
import animation.ListAnimatorBase;
import animator.ListAnimator;
import app.factory.AdapterFactory;
import app.ui.fragments.BaseListFragment;
import app.fragments.AppUtils;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.fragments.homepage.views.listviews.HomePageListView;

import java.util.Calendar;

public class HomePageFragment extends BaseListFragment implements HomePageView, HomeAdapter.NullReusableHomeItems {
    private HomePageListView homeListView;
    private HomeAdapter homeAdapter;
    /**
     * Set in onStubInflated() and cleared in onStubHidden(); hasContent() reports it.
     */
    private boolean viewReady = false;
    /**
     * Made in onCreate() if absent; onContentInflated() uses it without a null check, so
     * onCreate() must run first.
     */
    public DailyContent presenter = null;
    /**
     * Set in onContentInflated() when no bitmap is held yet; onStubInflated() reads it to decide
     * whether to animate.
     */
    private boolean animateOnBind;
    /**
     * Built in onCreate(): width at most the screen width, height unspecified; resizeListView()
     * measures each card with them.
     */
    private int widthSpec, heightSpec;
    private SharedPreferences prefs;
    /**
     * One editor reused for several writes; rebuilt when null after onDestroyView().
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Set to the activity in onStubInflated(); it must be set before onScrolled() runs.
     */
    private ScrollListener scrollListener;
    /**
     * Cleared in onContentInflated() and set at the end of resizeListView().
     */
    public boolean animationDone;

    /**
     * Creates the presenter if needed and starts its refresh(); posted after a one-second delay
     * from onContentInflated().
     */
    private void startContentLoad() {
        if(presenter == null){
            presenter = AdapterFactory.provideHomeContent(this);
        }

        presenter.refresh();
    }

    /**
     * Same steps as startContentLoad(); used by the branch of onContentInflated() where a bitmap
     * is already held.
     */
    private void startContentLoadNow() {
        if(presenter == null){
            presenter = AdapterFactory.provideHomeContent(this);
        }

        presenter.refresh();
    }

    /**
     * The bundle carries an empty title argument.
     */
    public static HomePageFragment newInstance() {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the hosting activity, which onStubInflated() passes to setScrollListener().
     */
    public interface ScrollListener{
        void onScrolled(float positionOffset, int unused);
    }

    /**
     * Unhooks every holder's views and callbacks, releases the adapter's sound pool and drops the
     * adapter, so the next onStubInflated() builds a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(homeAdapter != null) {
            for(int i=0;i<homeAdapter.holders.size();i++) {
                // Index 1 is handled apart: unlike the others it is null-checked first, and its
                // background view is cleared as well.
                if (i != 1) {
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).content = null;
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView.setText(null);
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView.setCallbacks(null);
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView = null;
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView.setText(null);
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView.setCallbacks(null);
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView = null;
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).imageView = null;
                    ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).iconView = null;
                }else{
                    // The picture card only exists when a picture of the day is set
                    if(!prefs.getBoolean("picture_is_null", false) && homeAdapter.holders.get(i) != null) {
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).content = null;
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView.setText(null);
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView.setCallbacks(null);
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).titleView = null;
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView.setText(null);
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView.setCallbacks(null);
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).bodyView = null;
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).imageView = null;
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).iconView = null;
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).backgroundView.setBackground(null);
                        ((HomeAdapter.HomeItemHolder) homeAdapter.holders.get(i)).backgroundView = null;
                    }
                }
            }

            AppUtils.cleanUp();
            homeAdapter.context = null;
            homeAdapter.setCallback(null);
            if(homeAdapter.soundPool != null) {
                homeAdapter.soundPool.release();
                homeAdapter.soundPool.setOnLoadCompleteListener(null);
            }

            homeAdapter = null;
        }

        // onStubInflated() fetches these again, and onContentInflated(), resizeListView() and
        // refresh() do so when they are null.
        homeListView = null;
        prefs = null;
        prefsEditor = null;
    }

    @Override
    protected void onContentInflated(View contentView) {
        super.onContentInflated(contentView);

        ((TableContentsActivity)getActivity()).scrollView.smoothScrollTo(0, 0);

        // The current orientation is locked while content loads; refresh() and the delayed
        // animation set FULL_SENSOR again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (prefs == null) {
            prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        OnelittleAngelApplication.instance.updateDate();
        // Without a bitmap the list animates on bind; with one, it is sized and animated directly
        // unless fresh content is due.
        if(presenter.getPictureBitmap() == null) {
            animateOnBind = true;
            animationDone = false;
            // Load behind the dialog when no quote is saved, when the day changed while online, or
            // when picture_is_null is set while online; && binds tighter, so isOnline() applies
            // only to the picture check. E.g. stored day 15, today 16, online leads to the dialog.
            if (prefs.getInt("quote_of_day_id", -1) == -1 || (prefs.getInt("day_of_month", -1) != day && OnelittleAngelApplication.instance.isOnline()) || (prefs.getBoolean("picture_is_null", false)) && OnelittleAngelApplication.instance.isOnline()) {
                // Show the progress dialog and load the daily content after a short delay
                if (TableContentsActivity.progressDialog != null && !TableContentsActivity.progressDialog.isShowing()) {
                    TableContentsActivity.progressDialog.show();
                    TableContentsActivity.progressDialog.setCancelable(false);
                }
                // startContentLoad() is posted to run after 1000 ms on the current thread's
                // looper.
                new Handler().postDelayed(() -> startContentLoad(), 1000);
            } else {
                // Content is current, so refresh() runs at once without the dialog.
                presenter.refresh();
            }
        }else{
            // Same test without the picture_is_null case, since a bitmap is already held.
            if (prefs.getInt("quote_of_day_id", -1) == -1 || (prefs.getInt("day_of_month", -1) != day && OnelittleAngelApplication.instance.isOnline())) {
                // Show the progress dialog and load the daily content after a short delay
                if (TableContentsActivity.progressDialog != null && !TableContentsActivity.progressDialog.isShowing()) {
                    TableContentsActivity.progressDialog.show();
                    TableContentsActivity.progressDialog.setCancelable(false);
                }
                new Handler().postDelayed(() -> startContentLoadNow(), 1000);
            } else {
                animateOnBind = false;
                animationDone = false;
                // Content and bitmap are current, so the list is only sized and animated.
                resizeListView();
            }
        }
    }

    @Override
    public boolean hasContent() {
        return viewReady;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flexible_list;
    }

    @Override
    protected int getStubLayoutId() {
        return R.layout.tablecontents_home_list;
    }

    @Override
    protected void onStubInflated(View stubView, Bundle savedInstanceState) {
        viewReady = true;
        hasContent();

        if(stubView != null) {
            prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            homeListView = (HomePageListView) stubView.findViewById(R.id.homepage_listview);
            if (homeAdapter == null) {
                // The adapter is kept across inflations until onDestroyView() drops it.
                homeAdapter = new HomeAdapter(getActivity(), this, presenter);
            }

            homeAdapter.notifyDataSetChanged();
            homeAdapter.setCallback(this);
            setScrollListener((TableContentsActivity)getActivity());

            // Animating on bind needs animateOnBind from onContentInflated() and a picture set for
            // the day.
            if (animateOnBind && !prefs.getBoolean("picture_is_null", false)) {
                if (prefs == null) {
                    prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                }

                if (prefsEditor == null) {
                    prefsEditor = prefs.edit();
                }

                // Animate when no quote is saved yet or the saved one is from today
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                OnelittleAngelApplication.instance.updateDate();
                if (prefs.getInt("quote_of_day_id", -1) == -1 || prefs.getInt("day_of_month", -1) == day) {
                    // commit() writes synchronously, so the flag is stored before startAnimation()
                    // binds the list.
                    prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    startAnimation();
                }
            }

            // Records the pager's current page; apply() writes it in the background.
            prefsEditor.putInt("table_contents_current_position", ((TableContentsActivity)getActivity()).viewPager.getCurrentItem());
            prefsEditor.apply();

            // is_reopened is cleared unless the app is returning from a screen other than the demo
            // content.
            if (TableContentsActivity.lastScreenTitle != null && !TableContentsActivity.lastScreenTitle.equals(getResources().getString(R.string.demo_content)) && TableContentsActivity.isReturning) {
            } else if (prefs.getBoolean("is_reopened", false)) {
                prefsEditor.putBoolean("is_reopened", false);
                prefsEditor.commit();
            }

            // Coming back to the demo content ends the returning state.
            if (TableContentsActivity.lastScreenTitle != null && TableContentsActivity.lastScreenTitle.equals(getResources().getString(R.string.demo_content))) {
                TableContentsActivity.isReturning = false;
            }

            if (TableContentsActivity.pendingReset) {
                TableContentsActivity.pendingReset = false;
            }
        }
    }

    @Override
    protected void onStubHidden(LayoutInflater inflater) {
        // Replaces the fragment's views with the populating animation layout and marks the view as
        // not ready.
        ViewGroup container = (ViewGroup) getView();
        container.removeAllViewsInLayout();
        container.addView(inflater.inflate(R.layout.populating_listview_animation, container, false));
        viewReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Measures each holder's card with the specs from onCreate() and adds the card bottom margin.
     * The compound += truncates each float sum to int; e.g. cards of 300, 420 and 250 px with a 16
     * px margin give 1018 px.
     */
    public void resizeListView(){
        int totalHeight = 0;

        for ( int i = 0; i < homeAdapter.holders.size(); i++) {
            ((HomeAdapter.HomeItemHolder)homeAdapter.holders.get(i)).cardView.measure(widthSpec, heightSpec);
            totalHeight += ((HomeAdapter.HomeItemHolder)homeAdapter.holders.get(i)).cardView.getMeasuredHeight() + getResources().getDimension(R.dimen.card_bottom_margin);
        }

        // With no holders or zero heights the pager keeps its size and no animation is posted, but
        // animationDone is still set.
        if(totalHeight != 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((TableContentsActivity)getActivity()).viewPager.getLayoutParams();
            lp.height = totalHeight;
            ((TableContentsActivity)getActivity()).viewPager.setLayoutParams(lp);

            if (prefs == null) {
                prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            }

            if (prefsEditor == null) {
                prefsEditor = prefs.edit();
            }

            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing is left to animate once onDestroyView() has dropped the adapter.
                    if (homeAdapter != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        startAnimation();
                    }
                }
            }, 500);
        }
        animationDone = true;
    }

    public void attachActivity(TableContentsActivity tableActivity) {
    }

    /**
     * Forwards scroll offsets to the listener set in onStubInflated().
     */
    @Override
    public void onScrolled(float positionOffset, int unused) {
        scrollListener.onScrolled(positionOffset, unused);
    }

    /**
     * A new animator wraps the adapter on each call. Valid only between onStubInflated() and
     * onDestroyView(), while homeAdapter and homeListView are set.
     */
    public void startAnimation(){
        ListAnimatorBase listAnimator = new ListAnimator(homeAdapter);
        listAnimator.setListView(homeListView);
        homeListView.setAdapterAndBind(listAnimator, homeAdapter);
    }

    public void setScrollListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    /**
     * Called when daily content is ready: it dismisses the progress dialog, reloads the adapter,
     * unlocks the orientation and animates the list. Before onStubInflated() or after
     * onDestroyView() the adapter is null, so the call does nothing.
     */
    @Override
    public void refresh(){
        if (homeAdapter != null) {
            if (TableContentsActivity.progressDialog != null && TableContentsActivity.progressDialog.isShowing()) {
                TableContentsActivity.progressDialog.dismiss();
            }
            homeAdapter.notifyDataSetChanged();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            if (prefs == null) {
                prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            }

            if (prefsEditor == null) {
                prefsEditor = prefs.edit();
            }

            prefsEditor.putBoolean("is_animating_listview_enabled", true).commit();
            startAnimation();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is made here so that onContentInflated() can use it.
        if (presenter == null) {
            presenter = AdapterFactory.provideHomeContent(this);
        }

        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displaymetrics);

        // AT_MOST the screen width lets cards fit their content to it, and an UNSPECIFIED height
        // lets each report its full height.
        widthSpec = View.MeasureSpec.makeMeasureSpec(displaymetrics.widthPixels, View.MeasureSpec.AT_MOST);
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
