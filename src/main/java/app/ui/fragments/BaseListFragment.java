package app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.adapters.ChapterListAdapter;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.layouts.smarttablayouts.SmartTabLayout;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

import animation.ListAnimatorBase;

import animators.CategoryListAnimator;
import animators.ItemListAnimator;
import animators.TopicListAnimator;

public abstract class BaseListFragment extends Fragment {
    protected ChapterListAdapter adapter;
    protected BaseListView listView;
    protected CardView cardView;
    protected View contentView;
    protected String title;
    private Bundle savedState;
    private ViewStub stubView;
    private LayoutInflater inflater;
    private ViewGroup container;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.inflater = layoutInflater;
        this.container = viewGroup;
        // Passing false leaves attaching the view to whoever receives the returned view.
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // A null lookup passes the cast and fails instanceof. A tabs view of another type throws
        // ClassCastException here.
        if ((SmartTabLayout) getActivity().findViewById(R.id.tabs) instanceof SmartTabLayout) {
            // block focus on descendants while hosted under the tab layout
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // The layout has to be set before inflate(), because a ViewStub can be inflated only once.
        this.stubView = (ViewStub) this.rootView.findViewById(R.id.stub);
        this.stubView.setLayoutResource(getStubLayoutId());
        // The bundle is kept so that a deferred inflation in setUserVisibleHint can still pass it to
        // onStubInflated.
        this.savedState = bundle;
        // When this branch is skipped, the stub stays uninflated until setUserVisibleHint is called with true.
        if (getUserVisibleHint() && !hasContent()) {
            onStubInflated(this.stubView.inflate(), this.savedState);
            onContentInflated(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing stubView also keeps setUserVisibleHint out of both branches once the view is torn down.
        this.container = null;
        this.inflater = null;
        this.stubView = null;
        this.rootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // inflate the stub lazily once the page becomes visible
        if (isVisibleToUser && this.stubView != null && !hasContent()) {
            // hasContent() must turn true once content is built. Otherwise the used stub is looked
            // up again and inflating it fails.
            this.stubView = (ViewStub) this.rootView.findViewById(R.id.stub);
            this.stubView.setLayoutResource(getStubLayoutId());
            View inflate = this.stubView.inflate();
            // This path calls onContentInflated before onStubInflated, while onCreateView calls them in the
            // opposite order, so subclasses must not depend on hook order.
            onContentInflated(getView());
            onStubInflated(inflate, this.savedState);
        } else if (!isVisibleToUser && this.stubView != null && hasContent()) {
            // This runs only after content exists, and it passes the inflater saved in onCreateView.
            onStubHidden(this.inflater);
        }
    }

    protected abstract int getLayoutId();

    protected abstract int getStubLayoutId();

    protected void onContentInflated(View view) {
    }

    protected abstract boolean hasContent();

    protected abstract void onStubInflated(View view, Bundle bundle);

    protected abstract void onStubHidden(LayoutInflater layoutInflater);

    /**
     * With listView null, the animator is still created but nothing is attached. The three bind
     * methods differ only in the animator class.
     */
    protected void bindCategoryAdapter() {
        ListAnimatorBase animator = new CategoryListAnimator(this.adapter);
        animator.setListView(this.listView);
        BaseListView baseListView = this.listView;
        if (baseListView != null) {
            baseListView.setAdapterAndController(animator, this.adapter);
        }
    }

    protected void bindTopicAdapter() {
        ListAnimatorBase animator = new TopicListAnimator(this.adapter);
        animator.setListView(this.listView);
        BaseListView baseListView = this.listView;
        if (baseListView != null) {
            baseListView.setAdapterAndController(animator, this.adapter);
        }
    }

    protected void bindItemAdapter() {
        ListAnimatorBase animator = new ItemListAnimator(this.adapter);
        animator.setListView(this.listView);
        BaseListView baseListView = this.listView;
        if (baseListView != null) {
            baseListView.setAdapterAndController(animator, this.adapter);
        }
    }
}
