/*
 * Lists MemoryCache entries in a RecyclerView. Each row can be marked for sending or removed.
 * Marking works as in the plain mail list: the check mark is painted from the "mails_list_to_send"
 * preference string, and a tap or swipe on the row goes to toggleSelection, which plays a sound,
 * flips the mark colour and adds or drops the row's key. The remove button calls removeMail, which
 * strips the key from both "mails_added_list" and "mails_list_to_send", deletes the cache entry
 * and tells the RecyclerView to drop and rebind rows. The adapter field selectedMails serves as
 * scratch space for removeMail and for every holder's toggle.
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

public class MailSelectAdapter extends RecyclerView.Adapter {
    public final MemoryCache mails;
    public  List viewHolders;
    public WeakReference soundPoolRef;
    /**
     * Holds nothing between calls: every user loads it from preferences before changing it and
     * writes it back right after.
     */
    private String selectedMails = "";
    private Context context;
    private SharedPreferences prefs;


    public MailSelectAdapter(Context context, MemoryCache mails) {

        this.context = context;
        this.mails = mails;
        // Both key lists and the highlight colour are read from this private preferences file.
        this.prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        this.viewHolders = new ArrayList<>();

    }


    /**
     * Both preference lists are cleaned before the cache entry is removed, because keyAt(position)
     * needs the entry still present. Removing key 34 turns "12;34;" into "12;", and leaves "1234;".
     */
    private void removeMail(int position, View v) {
        selectedMails = prefs.getString("mails_added_list", "");
        selectedMails = (";" + selectedMails).replace(";" + mails.keyAt(position) + ";", ";").substring(1);
        prefs.edit().putString("mails_added_list", selectedMails).apply();
        selectedMails = prefs.getString("mails_list_to_send", "");
        selectedMails = (";" + selectedMails).replace(";" + mails.keyAt(position) + ";", ";").substring(1);
        prefs.edit().putString("mails_list_to_send", selectedMails).apply();
        mails.removeAt(position);
        // Removal animates this row away. The range change then rebinds the rows after it, whose
        // index dropped by one, so their holder positions and remove-button lambdas are refreshed.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,mails.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MailSelectViewHolder) holder, position);
    }

    public void bindViewHolder(final MailSelectViewHolder holder, final int position) {

        // Gesture callbacks read this field when they fire, so they act on the entry shown now.
        holder.position = position;
        holder.label.setText(mails.valueAt(position) + " ");
        holder.label.setTextColor(Color.BLACK);
        holder.checkMark.setTag(position);
        // A row shows chosen exactly when its address is stored to send.
        int mark = (";" + prefs.getString("mails_list_to_send", "")).contains(";" + mails.keyAt(position) + ";") ? prefs.getInt("darkerRgb", 0x00000000) : Color.TRANSPARENT;
        holder.checkMark.setDrawingCacheBackgroundColor(mark);
        holder.checkMark.setBackgroundColor(mark);
        // The lambda captures this bind's position and is replaced on every rebind; that is why
        // removeMail asks for the later rows to be rebound.
        holder.removeButton.setOnClickListener((v) -> removeMail(position, v));




    }

    @Override
    public int getItemCount() {
        return mails.size();
    }

    @Override
    public MailSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mail_select_item, parent, false);
       MailSelectViewHolder holder = new MailSelectViewHolder(v, this);
        this.viewHolders.add(holder);
        return holder;
    }

    public class MailSelectViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        final TextViewNative label;
        public final ImageView checkMark;
        public final ImageView removeButton;
        final MailSelectAdapter owner;
        public int position;

        MailSelectViewHolder(View v, MailSelectAdapter owner) {
            super(v);

            label = v.findViewById(R.id.label);
            checkMark = v.findViewById(R.id.checkMark);
            // A new holder starts unmarked; bindViewHolder then sets the real colour from the
            // stored list.
            checkMark.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            checkMark.setBackgroundColor(Color.TRANSPARENT);
            removeButton = v.findViewById(R.id.remove_button);
            this.owner = owner;
            // One listener is shared by the row, mark and label, so a tap or either swipe toggles
            // the row once; position is the holder field as it stands at event time.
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
            // One play at full left and right volume, priority 1, no loop (0), normal rate (1f).
            soundPool.play(soundID, 1, 1, 1, 0, 1f);
        }

        public void toggleSelection(int position) {
            // The previous tap's pool is released before a new one is made.
            SoundPool previous = soundPoolRef == null ? null : (SoundPool) soundPoolRef.get();
            if (previous != null) previous.release();
            SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            soundPoolRef = new WeakReference<>(pool);

            // load returns the id at once while decoding runs in the background, so play waits for
            // the load-complete listener.
            final int  soundID = pool.load(context, R.raw.decompose, 1);

            pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playSound(soundID, soundPool, sampleId, status));

            // This writes the adapter-wide scratch field. The add-or-remove choice below comes
            // from the mark's colour, not from the list's contents.
            selectedMails = prefs.getString("mails_list_to_send", "");
            // the highlight colour marks a mail as selected for sending
            if(checkMark.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0x00000000)){
                checkMark.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
                checkMark.setBackgroundColor(Color.TRANSPARENT);
                // Removing key 34 from "12;34;" leaves "12;", and "1234;" stays unchanged because
                // ";34;" is not found in ";1234;".
                selectedMails = (";" + selectedMails).replace(";" + mails.keyAt(position) + ";", ";").substring(1);
            }else{
                checkMark.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
                checkMark.setBackgroundColor(prefs.getInt("darkerRgb", 0x00000000));
                selectedMails += mails.keyAt(position) + ";";
            }
            // apply updates memory at once and saves in the background, so a later bind or
            // removeMail reads the new list.
            prefs.edit().putString("mails_list_to_send", selectedMails).apply();
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the press flips the colour; preferences stay unchanged and the event is not
            // consumed.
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
