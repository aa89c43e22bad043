/*
 * Decorates another BaseAdapter: counts, items, ids and views all come from the wrapped adapter,
 * and this wrapper re-notifies its own observers whenever the wrapped one changes. Each position
 * is animated at most once, tracked in a SparseBooleanArray. A subclass supplies the animation
 * through createAnimation, and getView sets its duration and its per-row delay.
 */
package animation;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;

/**
 * Wraps a list's adapter and plays an entrance animation on each row the first time it is shown,
 * one row after the other.
 */
public abstract class ListAnimatorBase extends BaseAdapter {
    /**
     * Every row animation lasts this many milliseconds.
     */
    protected static final int DURATION = 300;
    /**
     * Start offset per position: row 3 starts after 3 × 60 = 180 ms.
     */
    protected static final int ROW_DELAY = 60;

    protected final BaseAdapter adapter;
    protected BaseListView listView;
    /**
     * Positions that have already played their entrance; it is never cleared, so a data change
     * does not replay them.
     */
    private final SparseBooleanArray shown = new SparseBooleanArray();

    protected ListAnimatorBase(BaseAdapter adapter) {
        this.adapter = adapter;
        // Forwards the wrapped adapter's change notifications, so the list attached to this
        // wrapper refreshes as well.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setListView(BaseListView listView) {
        this.listView = listView;
    }

    /** The entrance of the row at this position. */
    protected abstract Animation createAnimation(int position);

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The lists keep one view per position themselves, so no other row's view is handed on.
        View view = adapter.getView(position, null, parent);
        // First display only: the position is marked before its animation starts.
        if (!shown.get(position)) {
            shown.put(position, true);
            Animation animation = createAnimation(position);
            animation.setDuration(DURATION);
            // The offset grows with the absolute position, so position 20 waits 1200 ms even when
            // it is the first visible row.
            animation.setStartOffset((long) position * ROW_DELAY);
            view.startAnimation(animation);
        }
        return view;
    }
}
