/*
 * Robolectric tests of the settings screen. Each test opens it by clicking open_settings on the
 * main screen and building SettingsActivity from the Intent that click starts, then works on one
 * page of its view pager. Results are read from the "SharedPreferences" file and the shadow alarm
 * and notification managers. They are also read from each mark view's drawing-cache background
 * colour, which the tests treat as "darkerRgb" when a mark is on and 0 when it is off.
 */
package com.sc.fr.islam.layers.mvp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;

import app.Screens;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.broadcast_receiver.biographyofday.BiographyNotificationEventReceiver;
import com.sc.fr.islam.layers.mvp.common.customs.viewpagers.ViewPagerNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by the first page() call and reused after it; JUnit makes a new instance for every test,
     * so each test opens its own screen.
     */
    private SettingsActivity settings;

    /**
     * Tests seed this file with commit(), which writes before returning, so the screen sees the
     * values when it reads them.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /** The settings screen, opened from the main screen, showing one of its pages. */
    private View page(int position) {
        // Later calls in the same test only move the pager; the mail test relies on this to leave
        // page 4 and come back to it.
        if (settings == null) {
            Screens.start().findViewById(R.id.open_settings).performClick();
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        }
        ViewPagerNative pager = (ViewPagerNative) settings.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        Screens.idle();
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position)).getView();
    }

    /**
     * findViewByPosition gives null for a row that is not laid out, so callers may only ask for
     * rows that are on screen.
     */
    private static View row(View page, int list, int position) {
        return ((RecyclerView) page.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    private static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void theSettingsScreenOpensFromTheMainScreenWithItsPages() {
        // Page 0 must show exactly these four texts, in this order; pages 1 and 3 are only checked
        // for one text each.
        assertEquals(Arrays.asList("Receive notifications", "Biography of the day", "Picture of the day", "Quote of the day"),
                Screens.texts(page(0)));
        assertTrue(Screens.texts(page(1)).contains("Good deeds"));
        assertTrue(Screens.texts(page(3)).contains("Sufi movement"));
    }

    @Test
    public void switchingNotificationsOffCancelsTheAlarmsNotificationsAndFlags() {
        // Builds an all-on state for the switch to undo: the biography alarm scheduled, one
        // notification posted, and the three flags set to true.
        View notifications = page(0);
        BiographyNotificationEventReceiver.setupAlarm(settings);
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, new Notification());
        prefs().edit().putBoolean("receive_notification", true).putBoolean("biography_receive_notification", true)
                .putBoolean("was_notification_sent_today", true).commit();
        View toggle = notifications.findViewById(R.id.notification_receive_frame);
        // on, as the master switch shows it now
        ((android.widget.ImageView) notifications.findViewById(R.id.notification_switch))
                .setDrawingCacheBackgroundColor(prefs().getInt("darkerRgb", 0));

        // A lone ACTION_DOWN at (1, 1), with no ACTION_UP, is what flips the switch; each
        // getBoolean default is the opposite of the expected value, so an unset key fails.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(prefs().getBoolean("receive_notification", true));
        assertFalse(prefs().getBoolean("biography_receive_notification", true));
        assertFalse(prefs().getBoolean("was_notification_sent_today", true));
        // Switching off must cancel the alarm setupAlarm scheduled and leave no notification in
        // the shadow manager.
        assertNull(Shadows.shadowOf(alarms()).getNextScheduledAlarm());
        assertEquals(0, Shadows.shadowOf(manager).size());

        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(prefs().getBoolean("receive_notification", false));

        // a tap on the words turns it off once: it ends off and shows off
        Screens.tapOnScreen(notifications.findViewById(R.id.notification_switch_text));
        assertFalse(prefs().getBoolean("receive_notification", true));
        // 0 is the off look: the switch no longer carries the darkerRgb it was given above.
        assertEquals(0, notifications.findViewById(R.id.notification_switch).getDrawingCacheBackgroundColor());
    }

    @Test
    public void choosingATimeForTheBiographySetsItsDailyAlarm() {
        View notifications = page(0);
        row(notifications, R.id.notification_switches_list, 0).performClick();
        Screens.idle();
        assertTrue(prefs().getBoolean("biography_receive_notification", false));
        Fragment picker = settings.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // The picker's own views are not used: the test calls the fragment's onTimeSet itself with
        // 7 hours, 30 minutes and 0 seconds.
        assertNotNull(picker);
        ((app.settings.notifications.NotificationsFragment) ((FragmentPagerAdapter)
                ((ViewPagerNative) settings.findViewById(R.id.pager)).getAdapter()).getItem(0)).onTimeSet(null, 7, 30, 0);
        // The alarm must repeat every AlarmManager.INTERVAL_DAY and first fire at 07:30 in the
        // default time zone; the day is not checked, so today and tomorrow both pass.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms()).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, time.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(java.util.Calendar.MINUTE));

        row(notifications, R.id.notification_switches_list, 0).performClick();
        assertNull(Shadows.shadowOf(alarms()).getNextScheduledAlarm());
    }

    @Test
    public void tipsTitlesTakeTheThemeColour() {
        TextView title = (TextView) page(1).findViewById(R.id.hasanatTitle);
        assertEquals(prefs().getInt("darkerRgb", 0), title.getCurrentTextColor());
    }

    @Test
    public void aTappedFontIsStoredForTheReadingPages() {
        View typefaces = page(2);
        Screens.tap(row(typefaces, R.id.recycler, 1).findViewById(R.id.label));
        // Row 1 must store this exact font name; the "" default makes an unset key fail.
        assertEquals("SortsMillGoudy-Italic", prefs().getString("type_face", ""));

        // the chosen row's holder reused for another font loses the mark
        RecyclerView list = (RecyclerView) typefaces.findViewById(R.id.recycler);
        RecyclerView.ViewHolder chosen = list.getChildViewHolder(row(typefaces, R.id.recycler, 1));
        // Binding through the adapter reuses the holder for position 0, as RecyclerView recycling
        // would, without any scrolling.
        list.getAdapter().onBindViewHolder(chosen, 0);
        assertEquals(0, chosen.itemView.findViewById(R.id.checkbox).getDrawingCacheBackgroundColor());
    }

    @Test
    public void aLongPressTogglesAMovementAndForgetsTheOpenPaths() {
        // Seeds the open paths the toggle must clear, so "movements" and "books" are non-empty
        // before any press.
        prefs().edit().putString("movements", "1 - 0").putString("books", "2").commit();
        View movements = page(3);
        Screens.longPress(row(movements, R.id.recycler, 1));
        Screens.longPress(row(movements, R.id.recycler, 3));
        // Each long press appends the entry's name and a ';' in press order: row 1 and then row 3
        // give "Sunni;Sufi;".
        assertEquals("Sunni;Sufi;", prefs().getString("movement_list_selected", ""));
        // The "?" default tells an emptied value from a removed key: "" must actually be stored
        // for both.
        assertEquals("", prefs().getString("movements", "?"));
        assertEquals("", prefs().getString("books", "?"));
        Screens.longPress(row(movements, R.id.recycler, 1));
        assertEquals("Sufi;", prefs().getString("movement_list_selected", ""));

        // a reused row shows its own entry's mark, not the mark of the row it showed before
        RecyclerView list = (RecyclerView) movements.findViewById(R.id.recycler);
        RecyclerView.ViewHolder sufi = list.getChildViewHolder(row(movements, R.id.recycler, 3));
        // Position 2 is not selected at this point, so its mark must read 0 even though this
        // holder last showed the selected Sufi.
        list.getAdapter().onBindViewHolder(sufi, 2);
        assertEquals(0, sufi.itemView.findViewById(R.id.movement_check).getDrawingCacheBackgroundColor());

        // the fixed "Islam" row's holder reused for another movement toggles it again
        RecyclerView.ViewHolder islam = list.getChildViewHolder(row(movements, R.id.recycler, 0));
        // After this bind, the long press acts on position 2's entry, Shia, which is appended
        // after Sufi; it does not act on Islam.
        list.getAdapter().onBindViewHolder(islam, 2);
        Screens.longPress(islam.itemView);
        assertEquals("Sufi;Shia;", prefs().getString("movement_list_selected", ""));
    }

    @Test
    public void mailsArePickedToSendAndRemovedFromTheAddedList() {
        // The seeded address ends with row 1's address, so entries must be compared whole: the tap
        // must still append row 1, and the later tap must take out only that entry.
        prefs().edit().putString("mails_list_to_send", "abu.umar@example.org;").commit();
        View mails = page(4);
        Screens.tap(row(mails, R.id.recycler, 1).findViewById(R.id.label));
        assertEquals("abu.umar@example.org;umar@example.org;", prefs().getString("mails_list_to_send", ""));

        // the page made again shows the address chosen, and a second tap takes it out
        page(0);
        mails = page(4);
        View umar = row(mails, R.id.recycler, 1);
        assertEquals(prefs().getInt("darkerRgb", 0), umar.findViewById(R.id.checkMark).getDrawingCacheBackgroundColor());
        Screens.tap(umar.findViewById(R.id.label));
        assertEquals("abu.umar@example.org;", prefs().getString("mails_list_to_send", "?"));
        row(mails, R.id.added_list, 0).findViewById(R.id.remove_button).performClick();
        List<String> added = Arrays.asList(prefs().getString("mails_added_list", "").split(";"));
        assertFalse(added.contains("abubakr@example.org"));
        // split(";") drops the trailing empty string, so 3 counts the remaining addresses; an
        // unset key would give one empty entry.
        assertEquals(3, added.size());
    }
}
