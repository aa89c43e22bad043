/*
 * Opens a 24-hour time picker and passes the picked hour and minute to whatever listener was set.
 */
package com.sc.fr.islam.layers.mvp.settings.fragments.notifications.picker.time;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The dialog in which the time of a daily notification is chosen; it tells its listener the
 * hour and minute.
 */
public class TimePickerFragment extends DialogFragment {
    public static final String TAG = "Timepickerdialog";
    private OnTimeSetListener listener;

    public void setTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens at 8:00, the same default the biography alarm uses. The second passed on is always
        // 0, and a pick is dropped if no listener is set.
        return new TimePickerDialog(getActivity(), (picker, hourOfDay, minute) -> {
            if (listener != null) {
                listener.onTimeSet(this, hourOfDay, minute, 0);
            }
        }, 8, 0, true);
    }

    /** Receives the chosen time. */
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerFragment view, int hourOfDay, int minute, int second);
    }
}
