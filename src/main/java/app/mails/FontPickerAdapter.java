/*
 * Shows a list of font names, each row drawn in its own typeface from the app's assets, and lets
 * the user pick one. A row is highlighted by setting the indicator's background and drawing-cache
 * background to the stored "darkerRgb" color, and that drawing-cache color is read back as the
 * row's selected state. Binding marks the row that matches the stored "type_face" name. A single
 * tap, double tap or long press calls toggleSelection, which plays a chime, clears or moves the
 * highlight across all created holders, and reports a new choice to the FontSelectionListener.
 */
package app.mails;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gestures.GestureTouchListener;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.TextViewNative;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FontPickerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Every holder ever created is kept here so a new selection can clear the highlight on all of
     * them, including holders not currently on screen.
     */
    private List holders;
    private SharedPreferences prefs;
    private FontSelectionListener listener;
    private CharSequence[] fontNames;
    /**
     * Holds the pool from the most recent tap only weakly, so the next tap can release it if it is
     * still reachable.
     */
    public WeakReference soundPoolRef;

    public FontPickerAdapter(Context context, CharSequence[] fontNames)
    {
        this.context = context;
        this.fontNames = fontNames;

        prefs = context.getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE);
        holders = new ArrayList();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_picker_item, parent, false);

        FontViewHolder holder = new FontViewHolder(view, this);
        holders.add(holder);

        return holder;
    }

    public void setSelectionListener(FontSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // One row per font name; fontNames must be non-null.
        return fontNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FontViewHolder fontholder = (FontViewHolder) holder;
        bindFontItem(fontholder, position);
    }

    public void bindFontItem(FontViewHolder holder, final int position)
    {
        // Updated on each bind, so a recycled holder reports its current row; the touch callbacks
        // read this field at tap time.
        holder.position = position;
        // Example: "Serif-Regular" is shown as "Serif " with a trailing space.
        holder.label.setText(fontNames[position].toString().replace("-Regular", "") + " ");
        // Each name needs a matching asset, for example "Serif-Regular" loads
        // fonts/Serif-Regular.ttf.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" +
                fontNames[position] +".ttf");
        holder.label.setTypeface(typeface);

        holder.indicator.setTag(position);

        // Only the row whose name equals the stored "type_face" value is marked here; a reused
        // holder loses the mark of its previous row.
        final String fontKey = prefs.getString("type_face", "");
        if (fontKey.equals(fontNames[position])) {
            // If "darkerRgb" is absent it defaults to 0, which makes the selected and plain colors
            // identical.
            holder.indicator.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
            holder.indicator.setBackgroundColor(prefs.getInt("darkerRgb", 0));
        } else {
            holder.indicator.setDrawingCacheBackgroundColor(0);
            holder.indicator.setBackgroundColor(0);
        }
    }

    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{
        public int position;
        final TextViewNative label;
        public final ImageView indicator;
        final FontPickerAdapter adapter;

        FontViewHolder(View view, FontPickerAdapter adapter) {
            super(view);
            label = (TextViewNative) view.findViewById(R.id.label);
            indicator = (ImageView) view.findViewById(R.id.checkbox);

            this.adapter = adapter;

            // One listener is shared by the row, its indicator and its label, and all three
            // gestures do the same thing.
            View.OnTouchListener listener = new GestureTouchListener(context) {
                @Override
                public void onSingleTap() {
                    super.onSingleTap();
                    // position here is the holder's field, read when the tap happens, not the
                    // value it had at construction.
                    toggleSelection(position);
                }

                @Override
                public void onLongPress() {
                    super.onLongPress();
                    toggleSelection(position);
                }

                @Override
                public void onDoubleTap() {
                    super.onDoubleTap();
                    toggleSelection(position);
                }
            };

            view.setOnTouchListener(listener);
            indicator.setOnTouchListener(listener);
            label.setOnTouchListener(listener);
        }

        /**
         * Plays at full volume on both channels with priority 1, no loop and normal rate; the id
         * and status passed in are ignored.
         */
        private void playSound(int sound, SoundPool soundPool, int id, int status) {
            soundPool.play(sound, 1, 1, 1,
                    0, 1);
        }

        public void toggleSelection(int pos) {
            // A new pool is built on every tap, after the previous one is released, and the chime
            // plays only once its load completes, in the callback.
            SoundPool previous = soundPoolRef == null ? null : (SoundPool) soundPoolRef.get();
            if (previous != null) previous.release();
            // Up to 10 streams on the music stream; the load below is asynchronous, which is why
            // playback waits for the completion listener.
            SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            soundPoolRef =
                    new WeakReference<SoundPool>(pool);
            int select =
                    pool.load(context, R.raw.select_chime_sound, 1);
            pool
                    .setOnLoadCompleteListener((soundPool, id, status) -> {
                        playSound(select, soundPool, id, status);
            });
            // A row already carrying the highlight color is cleared and the listener is not
            // called, so tapping the selected font only unmarks it.
            if ((indicator.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0))) {
                indicator.setDrawingCacheBackgroundColor(0);
                indicator.setBackgroundColor(0);
            } else {
                // All highlighted holders are cleared first, so after this branch at most one
                // created holder shows the color.
                for (int i = 0; i < holders.size(); i++) {
                    if (((FontPickerAdapter.FontViewHolder) holders.get(i)).indicator.getDrawingCacheBackgroundColor()
                            == prefs.getInt("darkerRgb", 0)) {
                        ((FontPickerAdapter.FontViewHolder) holders.get(i)).indicator.setDrawingCacheBackgroundColor(0);
                        ((FontPickerAdapter.FontViewHolder) holders.get(i)).indicator.setBackgroundColor(0);
                    }
                }

                indicator.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
                indicator.setBackgroundColor(prefs.getInt("darkerRgb", 0));

                // A listener must be set before the first selecting tap, since it is called
                // without a null check.
                listener.onFontSelected(fontNames[pos].toString());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if ((indicator.getDrawingCacheBackgroundColor() == prefs.getInt("darkerRgb", 0))) {
                        indicator.setDrawingCacheBackgroundColor(0);
                        indicator.setBackgroundColor(0);
                    } else {
                        indicator.setDrawingCacheBackgroundColor(prefs.getInt("darkerRgb", 0));
                        indicator.setBackgroundColor(prefs.getInt("darkerRgb", 0));
                    }
                    break;

                default:
                    return false;
            }
            return false;
        }
    }

    /**
     * Receives the raw font name, including any "-Regular" suffix that the row label hides.
     */
    public interface FontSelectionListener
    {
        public void onFontSelected(String fontName);
    }
}
