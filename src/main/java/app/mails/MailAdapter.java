/*
 * Lists the entries of a MemoryCache in a RecyclerView. Each row has a label showing the entry's
 * value and a check mark whose background colour shows whether the entry's key is in the
 * "mails_list_to_send" preference string, a list of keys each followed by ";". Binding paints the
 * mark with the "darkerRgb" preference colour or transparent. A tap or a left or right swipe on
 * the row, label or mark goes to toggleSelection, which plays a short sound, flips the mark colour
 * and rewrites the key list. While toggling, the mark colour itself is the selection state, so a
 * row must be bound before it is toggled for the two to agree.
 */
package app.mails;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;

import gestures.GestureTouchListener;
import cache.MemoryCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MailAdapter extends RecyclerView.Adapter {
    /**
     * Source of the rows: one position indexes both the displayed value (valueAt) and the key
     * written to the selection list (keyAt).
     */
    private final MemoryCache mails;
    /**
     * One slot for the whole adapter, written by every holder, so a tap on any row releases the
     * pool made by the previous tap, whichever row that was.
     */
    public WeakReference soundPoolRef;
    private Context context;
    private SharedPreferences prefs;
    private List viewHolders;

    public MailAdapter( Context context, MemoryCache mails) {

        this.context = context;
        this.mails = mails;
        // Both the selected-key list and the highlight colour are read from this private
        // preferences file.
        this.prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        this.viewHolders = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return mails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MailViewHolder) holder, position);

    }

    public void bindHolder(final MailViewHolder holder, final int position) {
        // Stored so that gesture callbacks, which fire later, toggle the entry this holder is
        // showing now rather than the one it first showed.
        holder.position = position;
        holder.label.setText(mails.valueAt(position) + " ");
        holder.label.setTextColor(Color.BLACK);
        holder.checkMark.setTag(position);
        // A row shows chosen exactly when its address is stored to send, since the drawing-cache
        // colour is the selection flag.
        int mark = (";" + prefs.getString("mails_list_to_send", "")).contains(";" + mails.keyAt(position) + ";") ? prefs.getInt("darkerRgb", 0x00000000) : Color.TRANSPARENT;
        holder.checkMark.setDrawingCacheBackgroundColor(mark);
        holder.checkMark.setBackgroundColor(mark);

    }

    @Override
    public MailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       // attachToRoot is false because RecyclerView adds the row view itself.
       View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_item, parent, false);
       MailViewHolder holder = new MailViewHolder(v, this);
        this.viewHolders.add(holder);
        return holder;
    }

    class MailViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        final TextViewNative label;
        public final ImageView checkMark;

        final MailAdapter adapter;
        public int position;

        MailViewHolder(View v, MailAdapter adapter) {
            super(v);
            label = v.findViewById(R.id.label);
            checkMark = v.findViewById(R.id.checkMark);
            this.adapter = adapter;
            // One listener serves the row, the mark and the label, so a tap or either swipe
            // anywhere on the row toggles it once; position here is the holder field, read when
            // the gesture fires.
            final GestureTouchListener gestureTouchListener = new GestureTouchListener(context) {
                @Override
                public void onTap() {
                    super.onTap();
                    toggleSelection(position);
                }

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
            };

            v.setOnTouchListener(gestureTouchListener);
            checkMark.setOnTouchListener(gestureTouchListener);
            label.setOnTouchListener(gestureTouchListener);

        }
        private void playSound(int  soundID, SoundPool soundPool, int sampleId,
                                      int status) {
            // Plays once at full volume on both channels, with priority 1, no loop (0) and normal
            // rate (1f).
            soundPool.play(soundID, 1, 1, 1, 0, 1f);
        }

        public void toggleSelection(int position) {
            // The previous tap's pool is released before a new one is made.
            SoundPool previous = soundPoolRef == null ? null : (SoundPool) soundPoolRef.get();
            if (previous != null) previous.release();
            SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            soundPoolRef = new WeakReference<>(pool);

            // load returns an id at once but decodes the sample in the background, so playback
            // waits for the load-complete callback below.
            final int  soundID = pool.load(context, R.raw.decompose, 1);

            pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playSound(soundID, soundPool, sampleId, status));

            // The list is re-read on every toggle, but whether to add or remove depends on the
            // mark's colour, not on whether the key is already in the list.
            String selectedMails = prefs.getString("mails_list_to_send", "");
            // the highlight colour marks a mail as selected for sending
            if(checkMark.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0x00000000)){
                checkMark.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
                checkMark.setBackgroundColor(Color.TRANSPARENT);
                // Removing key 34 from "12;34;" leaves "12;" and from "1234;" nothing; selecting it
                // again appends "34;".
                selectedMails = (";" + selectedMails).replace(";" + mails.keyAt(position) + ";", ";").substring(1);
            }else{
                checkMark.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
                checkMark.setBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
                selectedMails += mails.keyAt(position) + ";";
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next bind already sees the new list.
            prefs.edit().putString("mails_list_to_send", selectedMails).apply();
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the press flips the colour; nothing is written to preferences here, and
            // returning false leaves the event unconsumed.
            if (motionEvent.getAction() != MotionEvent.ACTION_DOWN)
                return false;
            if (checkMark.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0x00000000)) {
                checkMark.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
                checkMark.setBackgroundColor(Color.TRANSPARENT);
            } else {
                checkMark.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
                checkMark.setBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
            }
            return false;

        }


    }
}
