/*
 * Cancels the quote-of-the-day alarm by rebuilding a matching broadcast PendingIntent and removing
 * it from AlarmManager.
 */
package com.sc.fr.islam.layers.broadcast_receiver.quoteofday;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The daily alarm of the quote of the day's notification.
 */
public final class QuoteNotificationEventReceiver {
    public static final String ACTION_START = "com.sc.fr.islam.quoteofday.START";

    /**
     * Private, because the class only holds static members.
     */
    private QuoteNotificationEventReceiver() {
    }

    public static void cancelAlarm(Context context) {
        // Only an alarm set with an action-only Intent and request code 0 matches this one.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_START),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
        alarm.cancel();
    }
}
