/*
 * Lists the entries of the movements string array and lets the user mark or unmark each row. The
 * marked set lives in shared preferences under "movement_list_selected" as names each followed by
 * ";", and bindMovement reads it to paint a row's check view with the stored "darkerRgb" color. A
 * swipe left, swipe right or long press on a row calls toggleSelection. That method plays a click,
 * empties the stored authors, movements and books strings, rewrites the marked list, repaints the
 * row and calls the SelectionListener. setListener must be called before the first toggle, since
 * the listener is used without a null check.
 */
package app.movements;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;

import gestures.GestureTouchListener;

import java.util.ArrayList;
import java.util.List;

public class MovementsAdapter extends RecyclerView.Adapter {
    private SelectionListener listener;
    public SoundPool soundPool;
    private List holders;

    private  SharedPreferences prefs;
    private CharSequence[] items;
    public Context context;

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public MovementsAdapter(Context context) {
        // The private constructor stores the text array, and the lines below replace it with the
        // string array from the same resource, so items holds plain strings; context is set here
        // before any holder exists, and each holder's constructor reads it.
        this(context.getResources().getTextArray(R.array.movements_array));
        this.items = context.getResources().getStringArray(R.array.movements_array);
        this.context = context;
        prefs = context.getSharedPreferences("SharedPreferences", 0);
        holders = new ArrayList();
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }

    private MovementsAdapter(CharSequence[] values) {
        this.items = values;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindMovement((MovementViewHolder)holder, position);
    }

    public void bindMovement(final MovementViewHolder holder, int position) {
        // Holders are reused for other rows, so the text, colors and listeners below are reset on
        // every bind rather than kept from the previous row.
        holder.position = position;

        // The name is placed directly before the movements_move string, with nothing added between
        // them.
        holder.titleView.setText(String.format("%s%s", items[position].toString(), context.getResources().getString(R.string.movements_move)));

        holder.checkView.setTag(position);

        // A row is checked exactly when its own "name;" entry is in the stored list; a reused
        // holder loses the mark of its previous row.
        boolean checked = (";" + (prefs.getString("movement_list_selected", "") != null ? prefs.getString("movement_list_selected", "") : "")).contains(";" + items[position] + ";");
        // Both the background and the drawing cache background color are set, because
        // toggleSelection reads the drawing cache color, not the background, to tell whether the
        // row is marked.
        if (checked) {
            holder.checkView.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
            holder.checkView.setBackgroundColor(prefs.getInt("darkerRgb", 0));
        } else {
            holder.checkView.setDrawingCacheBackgroundColor(0);
            holder.checkView.setBackgroundColor(0);
        }

        // The "Islam" entry cannot be toggled
        if (items[position].equals("Islam"))
        {
            holder.itemView.setOnTouchListener(null);
            holder.checkView.setOnTouchListener(null);
            holder.titleView.setOnTouchListener(null);
        } else {
            // A holder reused from the "Islam" row gets its listener back.
            holder.itemView.setOnTouchListener(holder.gestureListener);
            holder.checkView.setOnTouchListener(holder.gestureListener);
            holder.titleView.setOnTouchListener(holder.gestureListener);
        }
    }

    @Override
    public MovementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_movements_list_item, parent, false);
        MovementViewHolder viewHolder = new MovementViewHolder(mView, this);
        holders.add(viewHolder);
        return viewHolder;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views and a single gesture listener placed on the row, the title and the
     * check mark, so a gesture on any of the three toggles the row.
     */
    class MovementViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener
    {
        final TextViewNative titleView;
        public final ImageView checkView;
        final MovementsAdapter adapter;
        public View itemView;
        public int position;
        final GestureTouchListener gestureListener;

        MovementViewHolder(View move, MovementsAdapter adapter) {
            super(move);

            itemView = move;
            titleView = (TextViewNative) move.findViewById(R.id.movement_name);
            checkView = (ImageView) move.findViewById(R.id.movement_check);
            this.adapter = adapter;

            // Built with the adapter's context field, which the public constructor has already
            // set; each gesture runs its base behavior before toggling.
            gestureListener = new GestureTouchListener(context) {
                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    toggleSelection(position);
                }

                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                    toggleSelection(position);
                }

                @Override
                public void onLongPress() {
                    super.onLongPress();
                    toggleSelection(position);
                }
            };
            itemView.setOnTouchListener(gestureListener);
            checkView.setOnTouchListener(gestureListener);
            titleView.setOnTouchListener(gestureListener);
        }

        /**
         * sampleId and status are ignored; the sound plays at full left and right volume, priority
         * 1, without looping, at normal rate.
         */
        private void playSound(int soundID, SoundPool soundPool, int sampleId, int status) {
            soundPool.play(soundID, 1f, 1f, 1, 0, 1f);
        }

        /**
         * soundPool is the adapter's field, so all holders share one pool, and a toggle on any row
         * releases the pool left by the last toggle on any other row.
         */
        public void toggleSelection(int position) {
            // The previous toggle's pool is released before a new one is made.
            if (soundPool != null) soundPool.release();
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

            // load works in the background, so the click plays from the load-complete callback
            // rather than here.
            int soundID = soundPool.load(OnelittleAngelApplication.instance.getBaseContext(), R.raw.mouse_click, 1);

            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playSound(soundID, soundPool, sampleId, status));

            String movementsStr = (prefs.getString("movement_list_selected", "") != null ? prefs.getString("movement_list_selected", "") : "");

            // Any change to the selection empties the stored authors, movements and books strings;
            // each is written only when it is not already empty.
            if (!prefs.getString("authors", "").equals(""))
                prefs.edit().putString("authors", "").apply();

            if (!prefs.getString("movements", "").equals(""))
                prefs.edit().putString("movements", "").apply();

            if (!prefs.getString("books", "").equals(""))
                prefs.edit().putString("books", "").apply();

            // The check view's drawing cache background color holds the selected state
            if (checkView.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0)) {
                // Removing "name;" depends on every name being appended with a trailing ";", as
                // the else branch does. For example, "A;B;" minus "A;" leaves "B;", and "BA;" stays.
                movementsStr = (";" + movementsStr).replace(";" + items[position].toString() + ";", ";").substring(1);

                checkView.setDrawingCacheBackgroundColor(0);
                checkView.setBackgroundColor(0);
            } else {
                // Appends the name with its trailing ";", e.g. "A;" becomes "A;B;" when B is
                // marked.
                movementsStr += items[position].toString() + ";";

                checkView.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
                checkView.setBackgroundColor(prefs.getInt("darkerRgb", 0));
            }

            // apply updates the in-memory preferences at once and writes to disk later, so a
            // rebind right after this already sees the new list.
            prefs.edit().putString("movement_list_selected", movementsStr).apply();

            // The listener is called only after the new list has been stored.
            listener.onSelectionChanged();
        }

        /**
         * Flips only the check view's colors on ACTION_DOWN, leaving preferences untouched, and
         * returns false so the event is not consumed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (checkView.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0)) {
                    checkView.setDrawingCacheBackgroundColor(0);
                    checkView.setBackgroundColor(0);
                } else {
                    checkView.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
                    checkView.setBackgroundColor(prefs.getInt("darkerRgb", 0));
                }
                return false;
            }
            return false;
        }
    }
}
