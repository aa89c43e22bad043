/*
 * Runs on the IntentService worker thread to post the biography-of-the-day notification, using a
 * name and an author flag stored in the app's SharedPreferences. A start intent that arrives on a
 * day other than the stored day of the month first asynchronously loads the daily content. If the
 * name is missing from the author provider, it then fetches the biography, and only after that
 * does it reach postNotification. On the same day it posts straight away. The preferences field is
 * loaded in onHandleIntent before any callback reads it.
 */
package com.sc.fr.islam.layers.service.notifications.biographyofday.services;

import app.gallery.model.Album;
import app.gallery.model.Genre;

import app.factory.AppProviders;

import android.support.v4.content.WakefulBroadcastReceiver;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.widget.RemoteViews;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.broadcast_receiver.biographyofday.BiographyNotificationEventReceiver;
import com.sc.fr.islam.layers.mvp.biography.BiographyActivity;

import java.util.Calendar;

public class BiographyNotificationIntentService extends IntentService {


    public BiographyNotificationIntentService() {
        super(BiographyNotificationIntentService.class.getSimpleName());
    }

    SharedPreferences preferences;
    final static String ACTION_START = "ACTION_START" ;
    /**
     * No branch of onHandleIntent handles this action, so a delete intent only completes the
     * wakeful intent.
     */
    final static String ACTION_DELETE = "ACTION_DELETE";

    public static Intent createDeleteIntent(Context context) {
        Intent intent = new Intent(context, BiographyNotificationIntentService.class);
        intent.setAction(ACTION_DELETE);
        return intent;
    }

    public static Intent createStartIntent(Context context) {
        Intent intent = new Intent(context, BiographyNotificationIntentService.class);
        intent.setAction(ACTION_START);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            if (ACTION_START.equals(intent.getAction())) {
                // This is a day of the month only, so the 5th of one month matches a stored 5 from
                // any other month.
                int dayOfThisMounth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                OnelittleAngelApplication.instance.initialize();


                if (preferences == null)
                    preferences = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

                // A missing key reads as -1, which never equals a real day of 1 to 31, so a first
                // run always takes the loading path.
                if(preferences.getInt("day_of_month", -1) != dayOfThisMounth){
                    OnelittleAngelApplication.instance.getServices().getDailyService()
                            .loadDailyContent(false, true)
                            .subscribe(result -> onDayCheckResult((Album) result));
                    // The finally block also runs on this return, so the wakeful intent is
                    // completed whether or not the subscription has delivered its result yet.
                    return;
                }

                postNotification();
            }
        }
        finally{
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * The album is not read. The lookup uses the author provider even when the stored flag marks a
     * person. Example: a name the author provider lacks triggers fetchBiography, then
     * onBiographyFetched, then postNotification, which checks again with the right provider.
     */
    private void onDayCheckResult(Album album) {

        if (AppProviders.get().getAuthorProvider().findByName(preferences.getString("biography_of_day_name", "")) == null) {
            OnelittleAngelApplication.instance.getServices().getBiographyService()
                    .fetchBiography(preferences.getString("biography_of_day_name", ""))
                    .subscribe(result -> onBiographyFetched((Genre) result));
        } else {
            postNotification();
        }
    }

    private void onBiographyFetched(Genre result){
        postNotification();
    }

    /**
     * A stored name that the chosen provider does not hold posts nothing and leaves the sent flag
     * as it was. Content over 600 characters is cut.
     */
    private void postNotification() {

        // This re-reads the preferences on every call, including calls from subscription
        // callbacks.
        preferences = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String name = preferences.getString("biography_of_day_name", "");
        if ((preferences.getBoolean("biography_is_author", false) ? AppProviders.get().getAuthorProvider().findByName(name)
                : AppProviders.get().getPersonProvider().findByName(name)) == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        // The flag is written before the content is built, and apply writes it to disk
        // asynchronously.
        editor.putBoolean("was_notification_sent_today", true);
        editor.apply();
        String biographyOfDay = "";
        if (preferences.getBoolean("biography_is_author", false)){
            biographyOfDay = AppProviders.get().getAuthorProvider().findByName(preferences.getString("biography_of_day_name", ""))
                    .getAuthorBiography().getContent();
        }
        else {
            biographyOfDay = AppProviders.get().getPersonProvider().findByName(preferences.getString("biography_of_day_name", ""))
                    .getBiography().getContent();
        }

        // Example: 700 characters becomes the first 600 plus " ...", 604 in total. That string
        // feeds the expanded big-text style as plain text.
        if (biographyOfDay.length() > 600) {
            biographyOfDay = biographyOfDay.substring(0, 600) + " ...";
        }

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.day_biography_notification2);

        contentView.setTextViewText(R.id.tvNotificationTitle3, OnelittleAngelApplication.instance.getResources().getString(R.string.biography_of_today));
        // An unset darkerRgb reads as 0, which is a fully transparent ARGB colour.
        contentView.setTextColor(R.id.tvNotificationTitle3, preferences.getInt("darkerRgb", 0));
        contentView.setTextViewText(R.id.tvNotificationTitle, preferences.getString("biography_of_day_name", ""));
        contentView.setTextViewText(R.id.tvNotificationProverbTitle, "[ " + getResources().getString(R.string.from_the_biography_concerning) + " " + preferences.getString("biography_of_day_name", "") + " ]");
        contentView.setTextColor(R.id.tvNotificationProverbTitle, preferences.getInt("darkerRgb", 0));

        //make text not exceed row limit
        CharSequence biographyOfDayHtml = null;
        // The custom view gets a second, shorter cut of the already trimmed text. Continuing the
        // example, the 604 characters become the first 450 plus " ...", which is then parsed as
        // HTML.
        if (biographyOfDay.length() >= 450) {
            biographyOfDayHtml = Html.fromHtml(biographyOfDay.substring(0, 450) + " ...", Html.FROM_HTML_MODE_LEGACY);
        }
        else {
            biographyOfDayHtml = Html.fromHtml(biographyOfDay, Html.FROM_HTML_MODE_LEGACY);
        }
        contentView.setTextViewText(R.id.tvNotificationProverb, biographyOfDayHtml);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(OnelittleAngelApplication.instance.getResources().getString(R.string.biography_of_today))
                        .setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentText(preferences.getString("biography_of_day_name", ""))
                        .setSmallIcon(R.drawable.ic_stat_onesignal_default_2)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(biographyOfDay));

        mBuilder.setContent(contentView);

        Intent gotoBiographyIntent = new Intent(this, BiographyActivity.class);
        gotoBiographyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The extra key comes from a string resource, and the value is the stored name with a
        // space appended.
        gotoBiographyIntent.putExtra(getResources().getString(R.string.biography_choice), preferences.getString("biography_of_day_name", "") + " ");
        gotoBiographyIntent.putExtra("fromNotification", true);
        gotoBiographyIntent.putExtra("type", OnelittleAngelApplication.instance.getResources().getString(R.string.show_track_material));
        gotoBiographyIntent.putExtra("fromActivity", "TableContentsActivity");
        gotoBiographyIntent.putExtra("isAuthor", preferences.getBoolean("biography_is_author", false));

        // Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent, and
        // FLAG_ONE_SHOT lets this one fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, gotoBiographyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(pendingIntent);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(soundUri);

        mBuilder.setDeleteIntent(BiographyNotificationEventReceiver.createDeletePendingIntent(this));


        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means each post replaces the previous biography notification instead of
        // stacking a new one.
        int mNotificationId = 1;
        mNotificationManager.notify(mNotificationId, mBuilder.build());

    }


}
