/*
 * Shows one RecyclerView row per title and keeps each row's on/off state in the shared preferences
 * under KINDS[position] + "_receive_notification". onBindViewHolder paints a row from that flag. A
 * tap runs toggle, which plays a click, flips and stores the flag, repaints the row, and then
 * either cancels that kind's alarm or, for row 0 only, opens a TimePickerFragment whose listener
 * is the fragment. The chosen time comes back through onTimeSet, which stores it under the row
 * recorded in idPosition and sets the biography alarm.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseActivity;
import app.settings.notifications.NotificationsFragment;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.broadcast_receiver.biographyofday.BiographyNotificationEventReceiver;
import com.sc.fr.islam.layers.broadcast_receiver.pictureofday.PictureNotificationEventReceiver;
import com.sc.fr.islam.layers.broadcast_receiver.quoteofday.QuoteNotificationEventReceiver;
import com.sc.fr.islam.layers.mvp.settings.fragments.notifications.picker.time.TimePickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the three daily notifications (biography, picture, quote of the day). A tap turns a
 * row on or off; turning the biography on asks for its time, then sets its daily alarm.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {
    /**
     * Index i is the preference prefix of row i, so positions 0, 1 and 2 mean biography, picture
     * and quote; titles may hold at most three entries, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] KINDS = {"biography", "picture", "quote"};

    /**
     * onCreateViewHolder appends every holder it creates; nothing in this class removes them.
     */
    public final List holders = new ArrayList();
    /**
     * Null until the first tap, then reused; public so that the owner can release it.
     */
    public SoundPool soundPool;
    public BaseActivity context;
    /** The row whose time is being chosen, kept across a restart of the page. */
    public int idPosition;
    private final NotificationsFragment fragment;
    private final String[] titles;
    private final SharedPreferences prefs;

    public NotificationsAdapter(BaseActivity context, NotificationsFragment fragment, String[] titles) {
        this.context = context;
        this.fragment = fragment;
        this.titles = titles;
        prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Defaults to 0, the biography row, when nothing was stored under the key.
        idPosition = prefs.getInt("settings_notification_tpd_opened_postion", 0);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationViewHolder holder = new NotificationViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.titleView.setText(titles[position]);
        // The state is read from the preferences on every bind, so a recycled holder never keeps
        // another row's colour or icon.
        show(holder, prefs.getBoolean(KINDS[position] + "_receive_notification", false));
        // getAdapterPosition is read when the tap happens, not when the row is bound, so a row
        // that has moved still maps to the right KINDS entry.
        holder.rowView.setOnClickListener(v -> toggle(holder, holder.getAdapterPosition()));
    }

    private void show(NotificationViewHolder holder, boolean on) {
        // Off uses colour 0, which is fully transparent; on uses the stored darkerRgb, which is
        // also 0 if it was never stored.
        int colour = on ? prefs.getInt("darkerRgb", 0) : 0;
        holder.rowView.setDrawingCacheBackgroundColor(colour);
        holder.rowView.setBackgroundColor(colour);
        holder.iconView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private void toggle(NotificationViewHolder holder, int position) {
        if (soundPool == null) {
            // At most one stream plays at a time; the listener plays each sample as soon as it has
            // loaded, at full volume on both channels, with no loop and at normal rate.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pool.play(sampleId, 1, 1, 0, 0, 1));
        }
        // The click is loaded again on each tap; playback starts from the load-complete listener,
        // not from here.
        soundPool.load(context, R.raw.mouse_click, 1);
        // Flips the stored flag: a stored false, or no value at all, becomes true and is written
        // back with apply.
        boolean on = !prefs.getBoolean(KINDS[position] + "_receive_notification", false);
        prefs.edit().putBoolean(KINDS[position] + "_receive_notification", on).apply();
        show(holder, on);
        // Switching off cancels that kind's alarm; switching on asks for a time only for the
        // biography, so picture and quote get no alarm set here.
        if (!on) {
            cancelAlarm(position);
        } else if (position == 0) {
            // Recorded so that onTimeSet, which arrives later through the fragment, knows which
            // row's hour and minute to store.
            idPosition = position;
            TimePickerFragment picker = new TimePickerFragment();
            picker.setTimeSetListener(fragment);
            picker.show(context.getSupportFragmentManager(), TimePickerFragment.TAG);
        }
    }

    private void cancelAlarm(int position) {
        // Any position other than 0 or 1 falls to the quote receiver.
        if (position == 0) {
            BiographyNotificationEventReceiver.cancelAlarm(context);
        } else if (position == 1) {
            PictureNotificationEventReceiver.cancelAlarm(context);
        } else {
            QuoteNotificationEventReceiver.cancelAlarm(context);
        }
    }

    /** Keeps the time chosen for the row and, for the biography, sets its daily alarm at it. */
    public void onTimeSet(int hourOfDay, int minute) {
        // Uses the same prefix as the flag: for row 0, hour 7 and minute 30 are stored as
        // biography_notification_hour = 7 and biography_notification_minute = 30.
        prefs.edit().putInt(KINDS[idPosition] + "_notification_hour", hourOfDay)
                .putInt(KINDS[idPosition] + "_notification_minute", minute).apply();
        // The new time is put in the preferences before setupAlarm is called.
        if (idPosition == 0) {
            BiographyNotificationEventReceiver.setupAlarm(context);
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /** A notification row. */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final View iconView;
        final TextView titleView;

        NotificationViewHolder(View view) {
            super(view);
            rowView = view;
            iconView = view.findViewById(R.id.notification_icon);
            titleView = (TextView) view.findViewById(R.id.notification_title);
        }
    }
}
