/*
 * Builds a MovementsAdapter on each fill, registers this page as its selection listener and shows
 * the adapter in a vertical RecyclerView. When the adapter reports a change, the page rebinds
 * every row. When the view goes away, the page releases the adapter's click sound.
 */
package app.settings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.movements.MovementsAdapter;

import com.sc.fr.islam.R;

/**
 * Settings page of the movements to follow: a swipe or long press on a row picks it or drops it.
 */
public class MovementsPageFragment extends SettingsListPage implements MovementsAdapter.SelectionListener {
    private MovementsAdapter adapter;

    public static MovementsPageFragment newInstance() {
        return ofType(new MovementsPageFragment(), "movements");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_settings_list;
    }

    @Override
    protected void fill(View root) {
        adapter = new MovementsAdapter(getActivity());
        adapter.setListener(this);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }

    /** The rows show the new choice. */
    @Override
    public void onSelectionChanged() {
        // The callback carries no position, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both checks guard a page whose content was never filled or whose adapter has no sound
        // pool yet.
        if (adapter != null && adapter.soundPool != null) {
            adapter.soundPool.release();
        }
    }
}
