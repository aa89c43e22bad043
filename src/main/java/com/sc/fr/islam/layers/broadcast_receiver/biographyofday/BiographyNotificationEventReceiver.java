/*
 * Schedules, cancels and handles the daily broadcast that drives the biography-of-the-day
 * notification. setupAlarm and cancelAlarm build their PendingIntent through the same helper, so a
 * cancel matches the alarm that was set. When the broadcast arrives, onReceive picks the start or
 * delete intent of the notification service by action and hands it to startWakefulService.
 */
package com.sc.fr.islam.layers.broadcast_receiver.biographyofday;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.sc.fr.islam.layers.service.notifications.biographyofday.services.BiographyNotificationIntentService;

import java.util.Calendar;

/**
 * The daily alarm of the biography of the day's notification, at the time chosen in the settings:
 * when it fires, the notification service is started, and kept awake until it is done.
 */
public class BiographyNotificationEventReceiver extends WakefulBroadcastReceiver {
    public static final String ACTION_START = "com.sc.fr.islam.biographyofday.START";
    public static final String ACTION_DELETE = "com.sc.fr.islam.biographyofday.DELETE";

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(context, BiographyNotificationEventReceiver.class).setAction(action);
        // The same component, action and request code 0 always give a matching PendingIntent, so
        // cancelAlarm can find the alarm that setupAlarm registered.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the daily alarm at the chosen hour and minute (8:00 until one is chosen). */
    public static void setupAlarm(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, prefs.getInt("biography_notification_hour", 8));
        time.set(Calendar.MINUTE, prefs.getInt("biography_notification_minute", 0));
        time.set(Calendar.SECOND, 0);
        // This avoids a trigger time in the past, which AlarmManager fires at once. For example,
        // at 9:30 a choice of 8:00 gives today at 8:00, so the alarm moves to tomorrow at 8:00.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast(context, ACTION_START));
    }

    public static void cancelAlarm(Context context) {
        PendingIntent alarm = broadcast(context, ACTION_START);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
        // Besides removing the alarm, this also cancels the PendingIntent itself.
        alarm.cancel();
    }

    /** Told when the notification is swiped away. */
    public static PendingIntent createDeletePendingIntent(Context context) {
        return broadcast(context, ACTION_DELETE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than DELETE, START included, starts the notification.
        Intent service = ACTION_DELETE.equals(intent.getAction())
                ? BiographyNotificationIntentService.createDeleteIntent(context)
                : BiographyNotificationIntentService.createStartIntent(context);
        startWakefulService(context, service);
    }
}
