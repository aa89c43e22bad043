/*
 * Binds ContentsItem rows into a RecyclerView and nests one adapter per open row. On a row's first
 * open, toggle builds its sub-list from subItems, or from secondSubItems when subItems is null,
 * with a new ChapterListItem one level deeper that shares the prefKey, the outer adapter and the
 * card holder. The open path is read from the preference named by prefKey as parts joined by " -
 * ": the card position, then each row's index. Binding reopens a row whose parent and own index
 * match that path at its level. All created holders are kept in rows, so toggle can see whether a
 * sibling is open.
 */
package items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.ChapterListAdapter;
import app.base.BaseActivity;
import app.models.ContentsItem;
import app.tablecontents.anim.TableContentsAnimator;
import app.util.Recorder;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.graphics.Arrow;
import com.sc.fr.islam.layers.mvp.contents.ContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.recyclerviews.BaseRecyclerView;

import gestures.GestureTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows inside an open card (level 0) or inside an open row (level 1). A row with child
 * items opens and closes like its card: a tap toggles it through TableContentsAnimator, with key
 * 1 for a row of a card and key 2 for a row of a row.
 */
public class ChapterListItem extends RecyclerView.Adapter<ChapterListItem.ChapterRowHolder> {
    /**
     * Raw list of ContentsItems, one per row; both the item count and the view cache size come
     * from its size.
     */
    public final List items;
    /**
     * Every holder this adapter creates; because the cache covers the whole list, these are the
     * rows toggle checks.
     */
    public final List<ChapterRowHolder> rows = new ArrayList<>();
    private final Context context;
    /**
     * 0 for a card's rows and 1 for the rows of a row; it picks the index into the open path and
     * the animator key.
     */
    private final int level;
    private final int layoutRes;
    private final String prefKey;
    private final ChapterListAdapter adapter;
    private final ChapterListAdapter.ViewHolder holder;
    /** The row this list opens under; null for the rows of a card. */
    public ChapterRowHolder parentRow;

    public ChapterListItem(Context context, int level, int layoutRes, String prefKey, ChapterListAdapter adapter,
                           ChapterListAdapter.ViewHolder holder, List items) {
        this.context = context;
        this.level = level;
        this.layoutRes = layoutRes;
        this.prefKey = prefKey;
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public ChapterRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChapterRowHolder rowHolder = new ChapterRowHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        rows.add(rowHolder);
        return rowHolder;
    }

    /** A row keeps its open state, so its views are kept for its position, never reused. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemViewCacheSize(items.size());
    }

    @Override
    public void onBindViewHolder(final ChapterRowHolder rowHolder, int position) {
        // Each item is cast to ContentsItem, so an element of another type throws
        // ClassCastException here.
        rowHolder.item = (ContentsItem) items.get(position);
        // The open path stores the row by its index.
        rowHolder.chapterName = String.valueOf(position);
        rowHolder.title.setText(rowHolder.item.title);
        // A number of 0 leaves the label empty.
        rowHolder.label.setText(rowHolder.item.number != 0 ? String.valueOf(rowHolder.item.number) : "");
        // A row opens when either child list is non-null, even when that list is empty.
        boolean opens = rowHolder.item.subItems != null || rowHolder.item.secondSubItems != null;
        rowHolder.arrow.setVisibility(opens ? View.VISIBLE : View.GONE);
        // A leaf row gets no touch listener, except in the movements list, where a tap opens the
        // gallery; a row that opens is toggled with a duration of 200.
        rowHolder.header.setOnTouchListener(!opens && !prefKey.equals("movements") ? null : new GestureTouchListener(context) {
            @Override
            public void onTap() {
                if (opens) {
                    toggle(rowHolder, 200);
                } else {
                    openGallery(rowHolder.item.title);
                }
            }
        });
        // A row on the saved open path is opened again at once, as its card is.
        String[] path = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .getString(prefKey, "").split(" - ");
        // For a card's rows the parent is the card position; deeper rows use the parent row's
        // index, so parentRow must be set before the first bind.
        String parent = level == 0 ? String.valueOf(holder.position) : parentRow.chapterName;
        // Example: the path "3 - 1 - 0" reopens row 1 of card 3 at level 0, and at level 1 row 0
        // under it, since path[1] is "1" and path[2] is "0"; the expanded check keeps a rebind
        // from closing an open row.
        if (opens && !rowHolder.expanded && path.length > level + 1 && path[level].equals(parent)
                && path[level + 1].equals(rowHolder.chapterName)) {
            toggle(rowHolder, 0);
        }
    }

    /** A leaf of the movements list opens the gallery of its item, as a leaf card does. */
    private void openGallery(String title) {
        // The intent is started from the application, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Intent detailView = new Intent(OnelittleAngelApplication.instance.getBaseContext(), ContentsActivity.class);
        detailView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // prefKey goes in as both the entity and the origin, and is also the key that carries the
        // tapped title.
        detailView.putExtra(context.getString(R.string.contents_entity_key), prefKey);
        detailView.putExtra(context.getString(R.string.contents_origin_key), prefKey);
        detailView.putExtra(prefKey, title);
        OnelittleAngelApplication.instance.startActivity(detailView);
        // The context must be a BaseActivity, and it is closed once the gallery is started.
        new Recorder().record(context);
        ((BaseActivity) context).finish();
    }

    /** Opens or closes a row, as a tap does; a duration of 0 opens it at once. */
    public void toggle(ChapterRowHolder rowHolder, int duration) {
        // Taps are ignored while busy is set, and this method sets it before the animation starts.
        if (rowHolder.busy) {
            return;
        }
        rowHolder.busy = true;
        rowHolder.loaded = false;
        // loaded is worked out again on each toggle: it is true when any other row of this adapter
        // is expanded.
        for (ChapterRowHolder row : rows) {
            rowHolder.loaded |= row != rowHolder && row.expanded;
        }
        // The sub-list has to exist before the animator runs, because the animator receives this
        // holder.
        setupSubList(rowHolder);
        // The key is 1 at level 0 and 2 below it, and the parent row is passed only below level 0;
        // the context must be an Activity.
        TableContentsAnimator.toggleSection((Activity) context, level == 0 ? 1 : 2, prefKey, adapter, holder,
                level == 0 ? null : parentRow, rowHolder, duration);
    }

    private void setupSubList(ChapterRowHolder rowHolder) {
        // The sub-list is built once: a row that is open or already has a sub-list keeps it, since
        // a ViewStub cannot be inflated twice.
        if (rowHolder.expanded || rowHolder.subList != null) {
            return;
        }
        List children = rowHolder.item.subItems != null ? rowHolder.item.subItems : rowHolder.item.secondSubItems;
        // The layout follows the chosen child list: sub_list_item for subItems and
        // sub_list_second_item for secondSubItems.
        int rowLayout = rowHolder.item.subItems != null ? R.layout.sub_list_item : R.layout.sub_list_second_item;
        // The stub is looked up again inside detailsLayout, replacing the one the constructor
        // found.
        rowHolder.detailStub = (ViewStub) rowHolder.detailsLayout.findViewById(R.id.sub_list_stub);
        rowHolder.subList = (BaseRecyclerView) rowHolder.detailStub.inflate();
        rowHolder.detailView = rowHolder.subList;
        rowHolder.subList.setLayoutManager(new LinearLayoutManager(context));
        // The child adapter shares prefKey, the outer adapter and the card holder, so its rows
        // read the same open path and animate in the same card.
        ChapterListItem subAdapter = new ChapterListItem(context, level + 1, rowLayout, prefKey, adapter, holder, children);
        // Set before setAdapter can bind any row, because binding reads parentRow.chapterName.
        subAdapter.parentRow = rowHolder;
        rowHolder.subList.setAdapter(subAdapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row: its header (title, number, arrow) and, once opened, its own rows. header and
     * touchArea, detailsLayout and cardContainer, subList and detailView, detailStub and
     * detailList are each one view under the names the animators use.
     */
    public static class ChapterRowHolder extends RecyclerView.ViewHolder {
        public FrameLayout header;
        public FrameLayout touchArea;
        public TextView title;
        public TextView label;
        public Arrow arrow;
        public LinearLayout detailsLayout;
        public LinearLayout cardContainer;
        public BaseRecyclerView subList;
        public View detailView;
        public ViewStub detailStub;
        public ViewStub detailList;
        public ContentsItem item;
        public String chapterName;
        public boolean expanded;
        public boolean busy;
        /** Another row of the list is open, so opening this one closes that one first. */
        public boolean loaded;

        public ChapterRowHolder(View view) {
            super(view);
            // The chained assignment makes both names refer to the same view, as it does for the
            // layout and the stub below.
            header = touchArea = (FrameLayout) view.findViewById(R.id.touch_area);
            title = (TextView) view.findViewById(R.id.row_title);
            label = (TextView) view.findViewById(R.id.row_label);
            arrow = (Arrow) view.findViewById(R.id.arrow);
            detailsLayout = cardContainer = (LinearLayout) view.findViewById(R.id.details_layout);
            detailStub = detailList = (ViewStub) view.findViewById(R.id.sub_list_stub);
        }
    }
}
