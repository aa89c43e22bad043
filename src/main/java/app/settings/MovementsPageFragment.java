package app.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.movements.MovementsAdapter;

import base.BaseFragment;

import com.sc.fr.islam.R;

/**
 * Settings page of the movements to follow: a swipe or long press on a row picks it or drops it.
 */
public class MovementsPageFragment extends BaseFragment implements MovementsAdapter.SelectionListener {
    private boolean ready;
    private MovementsAdapter adapter;

    public static MovementsPageFragment newInstance() {
        MovementsPageFragment fragment = new MovementsPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TYPE", "movements");
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int containerLayoutId() {
        return R.layout.page_fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_settings_list;
    }

    @Override
    protected void setupView(View root, Bundle savedInstanceState) {
        ready = true;
        adapter = new MovementsAdapter(getActivity());
        adapter.setListener(this);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        fitPager(root);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) getView();
        root.removeAllViewsInLayout();
        root.addView(inflater.inflate(R.layout.fragment_placeholder, root, false));
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /** The tabs reopen their lists from the top once the movements change. */
    @Override
    public void onSelectionChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null && adapter.soundPool != null) {
            adapter.soundPool.release();
        }
    }
}
