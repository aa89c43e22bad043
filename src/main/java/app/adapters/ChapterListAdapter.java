/*
 * Binds table-of-contents rows from a ListDataSource and records each row's view and holder once,
 * in convertViews and holders, so that touch handlers can restyle the other rows. Touching a
 * numbered row whose item has sub-items or second sub-items builds a nested recycler list. It then
 * passes the holder to TableContentsAnimator.toggleSection with the list view's controller, so
 * setListView must run before any row expands. The selection is kept in shared preferences under
 * prefKey: getView reads it to expand the saved row, and leaf rows of the "movements" list write
 * it, start ContentsActivity and finish the host activity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.layers.mvp.common.customs.cardviews.CardViewNative;
import com.sc.fr.islam.layers.mvp.common.graphics.Arrow;
import com.sc.fr.islam.layers.mvp.contents.ContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.listviews.BaseListView;
import com.sc.fr.islam.layers.mvp.tablecontents.models.base.views.recyclerviews.BaseRecyclerView;

import app.base.BaseActivity;
import app.models.ContentsItem;
import items.ChapterListItem;
import app.tablecontents.anim.TableContentsAnimator;
import app.ui.fragments.ListDataSource;
import gestures.GestureTouchListener;
import app.util.Recorder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for table of contents items.
 *  Rows with sub-items can expand into a nested recycler view of those sub-items
 *  Leaf rows of the "movements" list store the selection and open the contents activity
 */
public class ChapterListAdapter extends ArrayAdapter<ContentsItem> {

    /**
     * Row views in the order they were first bound, each added once; getView returns the view at
     * index position when the list is long enough, so index n is taken to be row n's view.
     */
    private final List convertViews;

    /**
     * Holders in the order their rows were first bound, each added once. Touch handlers index it
     * by position and walk it to reset the other rows, so the holder of row n is expected at index
     * n.
     */
    public final List holders;
    /**
     * Passed unchanged as the mode argument of every toggleSection call.
     */
    private final int mode = 0;

    private final ListDataSource source;
    private final Context context;
    private final String prefKey;
    /**
     * Reassigned from the application's "SharedPreferences" file on each getView; it also supplies
     * the "darkerRgb" colour used for row styling, which defaults to 0 when unset.
     */
    private SharedPreferences prefs;

    /**
     * Created fresh on each getView and used by the leaf-row handlers to store the selection under
     * prefKey.
     */
    private SharedPreferences.Editor editor;
    /**
     * Raw value stored under prefKey: empty when nothing is saved, otherwise a row index such as
     * "3", or "3 - " as written by the leaf-row onTap handler.
     */
    private String savedSelection;

    private BaseListView listView;

    /**
     * Row layout inflated for new rows; setLayoutRes changes it only for rows inflated afterwards,
     * while recycled views keep the layout they already have.
     */
    private int layoutRes = 2131427402;

    /**
     * Per-row view references and state, stored as the row view's tag by createHolder; the same
     * instance is handed to ChapterListItem and TableContentsAnimator.toggleSection.
     */
    public class ViewHolder {

        public TextView title;
        public TextView label;
        public Arrow arrow;
        public FrameLayout touchArea;
        /**
         * setupSubList builds a sub-list only while this is false; during a touch, any expanded
         * holder causes the touched row to be marked collapsed.
         */
        public boolean expanded;
        public BaseRecyclerView subList;
        public ViewStub detailStub;
        public LinearLayout detailsLayout;
        public LinearLayout cardContainer;
        public CardViewNative card;

        /**
         * True when the nested list was built from secondSubItems rather than subItems.
         */
        public boolean usesSecondList;

        /**
         * Row index this holder was created for; the handlers compare it with position to tell the
         * touched row from the others.
         */
        public int position;
        public ContentsItem item;

        /**
         * Set before a touch on an expandable row is handled; while it is true, further touches on
         * that row are ignored. This adapter never clears it.
         */
        public boolean busy = false;
        /**
         * Reset to false on the touched row, then set to true if any holder is expanded at that
         * moment; getView does not auto-expand a collapsed holder.
         */
        public boolean collapsed = false;

    }

    /**
     * @param c - context (the hosting activity)
     * @param s - The data source for determining list item text items
     * @param k - Preferences key of the saved selection, also passed to the contents activity
     * @param ms - the list handed to the ArrayAdapter
     */
    public ChapterListAdapter(Context c, ListDataSource s, String k, List ms) {
        // The application instance, not c, becomes the ArrayAdapter's context, so getContext()
        // used for the sub-list layout managers returns it.
        super(OnelittleAngelApplication.instance, 2131427402, ms);
        context = c;
        prefKey = k;
        source = s;

        layoutRes = 2131427402;

        holders = new ArrayList();
        convertViews = new ArrayList();

        // Initial read of the saved selection; getView reads it again on every call, so later
        // writes are picked up.
        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        savedSelection = prefs.getString(prefKey,"");
    }

    /**
     * Inflates the row's detail stub into a nested recycler list with an item adapter for this
     * row's sub-items. A ViewStub can be inflated only once, so the subList==null guard keeps a
     * second touch from inflating again; when no condition applies, the holder is left unchanged.
     */
    private void setupSubList(View rootView, ViewHolder holder, int pos){

        if(source.getItems().get(pos).subItems!=null && !holder.expanded && holder.subList==null) {
            holder.usesSecondList = false;
            holder.detailStub = (ViewStub) rootView.findViewById(2131296320);
            holder.subList = (BaseRecyclerView) holder.detailStub.inflate();
            holder.subList.setLayoutManager(new LinearLayoutManager(getContext()));
            holder.subList.setAdapter(new ChapterListItem(context, 0, 2131427371, prefKey, this, holder, source.getItems().get(pos).subItems));
        }

        // Runs after the first check, so an item with both lists gets a sub-list from subItems
        // only, because subList is already set by then. ChapterListItem gets a different row
        // layout in this branch.
        if(source.getItems().get(pos).secondSubItems!=null && !holder.expanded && holder.subList==null) {
            holder.usesSecondList = true;
            holder.detailStub = (ViewStub) rootView.findViewById(2131296320);
            holder.subList = (BaseRecyclerView) holder.detailStub.inflate();
            holder.subList.setLayoutManager(new LinearLayoutManager(getContext()));
            holder.subList.setAdapter(new ChapterListItem(context, 0, 2131427376, prefKey, this, holder, source.getItems().get(pos).secondSubItems));
        }
    }

    /**
     * Builds a holder for a freshly inflated row from source item pos and attaches it as the
     * view's tag, where getView reads it back; the holder joins holders only at the end of
     * getView.
     */
    private void createHolder(View rootView, int pos){

        ViewHolder holder = new ViewHolder();

        // position identifies the row in the touch handlers
        holder.position = pos;

        holder.item = source.getItems().get(pos);
        holder.title = (TextView)rootView.findViewById(2131296381);
        holder.label = (TextView)rootView.findViewById(2131296342);
        holder.arrow = (Arrow)rootView.findViewById(2131296312);
        holder.detailsLayout = (LinearLayout)rootView.findViewById(2131296465);
        holder.card = (CardViewNative)rootView.findViewById(2131296480);
        holder.touchArea = (FrameLayout)rootView.findViewById(2131296403);
        holder.detailStub = (ViewStub) rootView.findViewById(2131296320);
        holder.cardContainer = (LinearLayout) rootView.findViewById(2131296512);

        rootView.setTag(holder);
    }

    public BaseListView getListView(){
        return listView;
    }

    /**
     * Counts the data source's items; getView and getItem index the same list.
     */
    @Override
    public int getCount() {
        return source.getItems().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched again on every bind so that the selection read below reflects the latest writes
        // from the leaf handlers.
        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // this will store your data when saving
        editor = prefs.edit();

        savedSelection = prefs.getString(prefKey,"");
        // Splitting on " - " handles both stored forms: "3 - " becomes ["3"] because trailing
        // empty parts are dropped, "3" stays ["3"], and an empty value gives [""].
        String[] newSel = savedSelection.split(" - ");

        ViewHolder holder;

        // A fresh row: inflate it and give it a new holder, though a row already stored at this
        // position supplies the holder used for binding.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list view adds the returned row itself; parent
            // only supplies layout parameters.
            convertView = inflater.inflate(layoutRes, parent, false);

            createHolder(convertView, position);

            // reuse the holder of an already created row if there is one
            holder = (convertViews.size()>position && convertViews.get(position)!=null) ? (ViewHolder) ((View) convertViews.get(position)).getTag() : ((ViewHolder)convertView.getTag());

            // Expands at once when the saved index equals this position and the chosen holder is
            // neither collapsed nor expanded, or when the list holds a single item; the expansion
            // then uses convertView's own new holder. Example: a saved "2 - " gives newSel[0] "2",
            // so inflating row 2 expands it.
            if (((newSel[0].equals(String.valueOf(position)) &&
                    newSel.length!=0) &&
                    !holder.collapsed && !holder.expanded) || source.getItems().size()==1) {

                // saved selection or single item: expand this row
                setupSubList(convertView, (ViewHolder) convertView.getTag(), position);

                // Uses a delay argument of 0, where the touch handlers pass 200.
                TableContentsAnimator.toggleSection((Activity) context, mode, prefKey, listView.controller, (ViewHolder) convertView.getTag(), null, null, 0);
            }
        } else {

            // The holder comes from the stored view at this position, or from convertView's tag
            // when no view is stored there yet.
            holder = convertViews.size() > position ? (ViewHolder)((View)convertViews.get(position)).getTag() : (ViewHolder) convertView.getTag();

            // A recycled view for the saved row, or for a single-item list, is returned as it is,
            // without rebinding. With newSel [""] the first test fails before reaching parseInt,
            // because && binds tighter than ||.
            if(!newSel[0].equals("") && position==Integer.parseInt(newSel[0]) || source.getItems().size()==1) {

                return convertView;
            }
        }

        // From here the holder chosen above is bound; when it came from convertViews, it belongs
        // to the stored view and not necessarily to convertView.
        holder.title.setText(source.getItems().get(position).title);

        // Define custom typeface "Sorts Mill Goudy - Italic"
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SortsMillGoudy-Italic.ttf");
        holder.title.setTypeface(font);
        holder.label.setTypeface(font);

        // A number of 0 means no label text is set, so the label keeps whatever text the view
        // already had.
        if(source.getItems().get(position).number!=0){
            holder.label.setText(String.valueOf(source.getItems().get(position).number));
        }

        // The arrow only becomes visible here and is never hidden in this adapter, so a view keeps
        // a visible arrow once it is shown; its visibility later decides whether the row counts as
        // a leaf.
        if(source.getItems().get(position).subItems!=null) {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        // The view shown for this row, for use inside the anonymous listener.
        View rowView = convertViews.size() > position ? (View) convertViews.get(position) : convertView;

        // Only numbered rows get the expand handler; tap, press and release each run the same
        // steps.
        if(source.getItems().get(position).number!=0)
            holder.touchArea.setOnTouchListener(new GestureTouchListener(OnelittleAngelApplication.instance) {

                @Override
                public void onTap() {
                    // The first gesture sets busy, so later gestures on this row do nothing.
                    if(!holder.busy) {
                        holder.busy = true;

                        super.onTap();

                        ((ViewHolder) holders.get(position)).collapsed = false;

                        { for (ViewHolder m : (List<ViewHolder>) holders) {
                            // This marks the touched row's holder, not m, as collapsed whenever
                            // some row is already expanded, including the touched row itself.
                            if (m.expanded)
                                holder.collapsed = true;

                            // Every other row goes back to a white background, with the
                            // "darkerRgb" colour for its text and arrow.
                            if (m.position != position) {
                                m.touchArea.setBackgroundColor(Color.WHITE);
                                m.title.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.label.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.arrow.setColor(prefs.getInt("darkerRgb", 0));
                            }
                        }}

                        holder.touchArea.setClickable(false);

                        // rowView is the stored view at this position when one exists, so the
                        // detail stub is looked up in the view that holders.get(position) belongs
                        // to.
                        setupSubList(rowView, (ViewHolder) holders.get(position), position);

                        // Toggles with delay 200 using the list view's controller, so listView
                        // must already be set.
                        TableContentsAnimator.toggleSection((Activity) context, mode, prefKey, listView.controller, (ViewHolder) holders.get(position), null, null, 200);
                    }
                }

                @Override
                public void onPress() {
                    // Same steps as onTap, except that setupSubList gets the captured holder
                    // rather than holders.get(position).
                    if(!holder.busy) {
                        holder.busy = true;

                        super.onPress();

                        ((ViewHolder) holders.get(position)).collapsed = false;

                        { for (ViewHolder m : (List<ViewHolder>) holders) {
                            if (m.expanded)
                                holder.collapsed = true;

                            if (m.position != position) {
                                m.touchArea.setBackgroundColor(Color.WHITE);
                                m.title.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.label.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.arrow.setColor(prefs.getInt("darkerRgb", 0));
                            }
                        }}

                        holder.touchArea.setClickable(false);

                        setupSubList(rowView, holder, position);

                        TableContentsAnimator.toggleSection((Activity) context, mode, prefKey, listView.controller, (ViewHolder) holders.get(position), null, null, 200);
                    }
                }

                @Override
                public void onRelease() {
                    // Same steps as onTap, run for a release gesture.
                    if(!holder.busy) {
                        holder.busy = true;

                        super.onRelease();

                        ((ViewHolder) holders.get(position)).collapsed = false;

                        { for (ViewHolder m : (List<ViewHolder>) holders) {
                            if (m.expanded)
                                holder.collapsed = true;

                            if (m.position != position) {
                                m.touchArea.setBackgroundColor(Color.WHITE);
                                m.title.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.label.setTextColor(prefs.getInt("darkerRgb", 0));
                                m.arrow.setColor(prefs.getInt("darkerRgb", 0));
                            }
                        }}

                        holder.touchArea.setClickable(false);

                        setupSubList(rowView, (ViewHolder) holders.get(position), position);

                        TableContentsAnimator.toggleSection((Activity) context, mode, prefKey, listView.controller, (ViewHolder) holders.get(position), null, null, 200);
                    }
                }
            });

        // leaf rows of the "movements" list open the contents activity
        if(holder.arrow.getVisibility()!=View.VISIBLE && prefKey.equals("movements")) {

            // Highlights the saved row only when the stored value equals the index exactly: "3"
            // matches row 3, but "3 - " written by onTap does not.
            if(prefs.getString(prefKey, "").equals(String.valueOf(position)))
            {
                if(holder.touchArea!=null)
                    holder.touchArea.setBackgroundColor(prefs.getInt("darkerRgb", 0));

                holder.title.setTextColor(0xffffffff);

                holder.label.setTextColor(0xffffffff);
            }

            // Each leaf gesture stores the selection, highlights the row, starts ContentsActivity
            // and finishes the host activity; the gestures differ only in how the selection is
            // stored.
            holder.touchArea.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onPress() {

                    // Stores the index taken from holders.get(position) with apply(), which writes
                    // in the background, whereas onTap and onRelease use commit(), which writes
                    // before returning.
                    editor.putString(prefKey, String.valueOf(((ViewHolder) holders.get(position)).position));
                    editor.apply();

                    holder.touchArea.setBackgroundColor(prefs.getInt("darkerRgb",0));

                    holder.title.setTextColor(0xffffffff);

                    holder.label.setTextColor(0xffffffff);

                    holder.arrow.setColor(0xffffffff);

                    Intent detailView = new Intent(OnelittleAngelApplication.instance.getBaseContext(),
                            ContentsActivity.class);

                    // The intent is started from the application context rather than an activity,
                    // which requires FLAG_ACTIVITY_NEW_TASK.
                    detailView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Both resource-named extras carry prefKey, and a third extra keyed by prefKey
                    // itself carries the item's title.
                    detailView.putExtra(context.getResources().getString(2131689541),prefKey);
                    detailView.putExtra(context.getResources().getString(2131689542),prefKey);

                    detailView.putExtra(prefKey, holder.item.title);

                    OnelittleAngelApplication.instance.startActivity(detailView);

                    // Any exception from recording is swallowed so that the host activity still
                    // finishes; context must be a BaseActivity for the cast that follows.
                    try {new Recorder().record(context);} catch (Exception e) {}

                    ((BaseActivity)context).finish();
                }

                @Override
                public void onTap() {

                    // Stored as the index followed by " - "; getView's split reads it back as the
                    // plain index.
                    editor.putString(prefKey, String.valueOf(holder.position) + " - ");
                    editor.commit();

                    holder.touchArea.setBackgroundColor(prefs.getInt("darkerRgb", 0));

                    holder.title.setTextColor(0xffffffff);

                    holder.label.setTextColor(0xffffffff);

                    holder.arrow.setColor(0xffffffff);

                    Intent detailView = new Intent(OnelittleAngelApplication.instance.getBaseContext(),
                            ContentsActivity.class);

                    detailView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    detailView.putExtra(context.getResources().getString(2131689541),prefKey);
                    detailView.putExtra(context.getResources().getString(2131689542),prefKey);

                    detailView.putExtra(prefKey, holder.item.title);

                    OnelittleAngelApplication.instance.startActivity(detailView);

                    try {new Recorder().record(context);} catch (Exception e) {}

                    ((BaseActivity)context).finish();
                }

                @Override
                public void onRelease() {

                    // Stores the bare index, which is the form the highlight check above matches.
                    editor.putString(prefKey, String.valueOf(holder.position));
                    editor.commit();

                    holder.touchArea.setBackgroundColor(prefs.getInt("darkerRgb", 0));

                    holder.title.setTextColor(0xffffffff);

                    holder.label.setTextColor(0xffffffff);

                    holder.arrow.setColor(0xffffffff);

                    Intent detailView = new Intent(OnelittleAngelApplication.instance.getBaseContext(),
                            ContentsActivity.class);

                    detailView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    detailView.putExtra(context.getResources().getString(2131689541),prefKey);
                    detailView.putExtra(context.getResources().getString(2131689542),prefKey);

                    detailView.putExtra(prefKey, holder.item.title);

                    OnelittleAngelApplication.instance.startActivity(detailView);

                    try {new Recorder().record(context);} catch (Exception e) {}

                    ((BaseActivity)context).finish();
                }
            });
        }

        // The card container height comes from "mCardViewMeasuredHeight"; until that value is
        // stored, the default of 0 gives the container zero height.
        holder.cardContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, prefs.getInt("mCardViewMeasuredHeight",0)));

        // The contains checks keep each holder and each view once, so rebinding a recycled view
        // adds nothing and indexes stay tied to first-bind order.
        if(!holders.contains(holder))
            holders.add(holder);

        if(!convertViews.contains(convertView))
            convertViews.add(convertView);

        // Returns the view stored at this position, which can differ from the convertView just
        // bound, or convertView when none is stored there.
        return convertViews.size() > position ? (View)convertViews.get(position) : convertView;
    }

    /**
     * Reads from the data source, matching getCount.
     */
    @Override
    public ContentsItem getItem(int n) {
        return source.getItems().get(n);
    }

    /**
     * Sets the list view whose controller is passed to the section animator
     * @param l - A base list view implementation
     */
    public void setListView(BaseListView l) { listView = l; }

    /**
     * Sets the row layout used when inflating new rows
     * @param r - Resource id for the new view
     */
    public void setLayoutRes(int r) { layoutRes = r; }

}
