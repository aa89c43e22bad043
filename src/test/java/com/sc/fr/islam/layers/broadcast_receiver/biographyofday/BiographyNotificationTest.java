/*
 * Tests the daily biography notification. The receiver's ACTION_START starts
 * BiographyNotificationIntentService, which posts notification 1 with the biography of the day and
 * records that it was sent. The notification's tap intent opens BiographyActivity. The second test
 * stores a name missing from the data as today's pick and expects no notification and no sent
 * flag.
 */
package com.sc.fr.islam.layers.broadcast_receiver.biographyofday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import app.factory.AppProviders;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.biography.BiographyActivity;
import com.sc.fr.islam.layers.service.notifications.biographyofday.services.BiographyNotificationIntentService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BiographyNotificationTest {

    @Test
    public void theAlarmPostsTheBiographyOfTheDayWhichOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // onReceive is called directly. Robolectric records the service start instead of running
        // it, so the intent is read back and run by hand.
        new BiographyNotificationEventReceiver().onReceive(app,
                new Intent(app, BiographyNotificationEventReceiver.class).setAction(BiographyNotificationEventReceiver.ACTION_START));
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(BiographyNotificationIntentService.class.getName(), start.getComponent().getClassName());

        // handleIntent runs the service's work on the test thread, so its results are in place
        // when the next line runs.
        Robolectric.buildIntentService(BiographyNotificationIntentService.class, start).create().handleIntent();

        SharedPreferences prefs = app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // The name is read after the service ran, so it is the name the service used.
        String name = prefs.getString("biography_of_day_name", "?");
        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals(name, notification.extras.getString(NotificationCompat.EXTRA_TEXT));
        // The big text must equal the stored biography content of that author.
        assertEquals(AppProviders.get().getAuthorProvider().findByName(name).getAuthorBiography().getContent(),
                notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertTrue(prefs.getBoolean("was_notification_sent_today", false));

        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BiographyActivity.class.getName(), open.getComponent().getClassName());
        // The extra is the name followed by a trailing space, and the test pins that exact form.
        assertEquals(name + " ", open.getStringExtra(app.getString(R.string.biography_choice)));
        assertTrue(open.getBooleanExtra("fromNotification", false));
        // Creating the screen from the notification's intent must set the opened-from-notification
        // flag.
        Robolectric.buildActivity(BiographyActivity.class, open).setup();
        assertTrue(prefs.getBoolean("is_open_from_biography_notification", false));
    }

    @Test
    public void aStoredNameMissingFromTheDataPostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Today's day of month is stored along with the name, so the stored pick is dated today.
        // "Nobody" has no data, so nothing is posted.
        prefs.edit().putInt("day_of_month", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                .putString("biography_of_day_name", "Nobody").putBoolean("biography_is_author", false).commit();
        Robolectric.buildIntentService(BiographyNotificationIntentService.class,
                BiographyNotificationIntentService.createStartIntent(app)).create().handleIntent();
        assertNull(Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
        assertFalse(prefs.getBoolean("was_notification_sent_today", false));
    }
}
