/*
 * Checks the home tab's content of the day against the picks the app stores in the
 * "SharedPreferences" file. homeTexts starts the table-of-contents screen, runs pending work,
 * requires the progress dialog to be closed and then collects the texts of pager page 0, so every
 * assertion reads a finished screen. A PictureServer opened in try-with-resources counts picture
 * requests, which lets the tests prove that a day's picture is downloaded once and then reused.
 * The offline cases remove the active network through the ConnectivityManager shadow before the
 * screen is started.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import app.PictureServer;
import app.Screens;
import app.factory.AppProviders;

import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.List;

import pager.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /** The texts of the home tab once its content of the day is shown. */
    private static List<String> homeTexts() {
        TableContentsActivity activity = Screens.start();
        Screens.idle();
        // Failing here means loading had not finished after idling, so the texts would not yet
        // hold the day's picks.
        assertFalse(TableContentsActivity.progressDialog.isShowing());
        return Screens.texts(((TabPagerAdapter) activity.viewPager.getAdapter()).getItem(0).getView());
    }

    private static String quoteOfTheDay() {
        // Only the quote's id is stored, so its caption is looked up through the quote DAO to
        // compare it with the displayed text.
        return AppProviders.provideInstance().getQuoteDao().findById(prefs().getInt("quote_of_day_id", -1)).getCaption();
    }

    @Test
    public void homeShowsTheBiographyQuoteAndPictureOfTheDay() throws Exception {
        try (PictureServer host = new PictureServer()) {
            List<String> texts = homeTexts();
            assertTrue(texts.contains(prefs().getString("biography_of_day_name", "?")));
            assertTrue(texts.contains(prefs().getString("picture_of_day_name", "?")));
            assertTrue(texts.contains(quoteOfTheDay()));
            // The default is true, so this passes only if the app wrote false.
            assertFalse(prefs().getBoolean("picture_is_null", true));
            assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictureofday.jpg").exists());
            // Exactly one request means the picture was fetched once for the day.
            assertEquals(1, host.requests.get());
        }
    }

    @Test
    public void theSamePicksComeBackTheSameDayWithoutANewDownload() throws Exception {
        try (PictureServer host = new PictureServer()) {
            List<String> first = homeTexts();
            List<String> second = homeTexts();
            assertEquals(first, second);
            // There is still one request after the second start, so the same-day picks and the
            // saved picture are reused.
            assertEquals(1, host.requests.get());
        }
    }

    @Test
    public void offlineTheKeptPictureIsShown() throws Exception {
        try (PictureServer host = new PictureServer()) {
            homeTexts();
            String picture = prefs().getString("picture_of_day_name", "?");
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
            // A day of month of 0 never matches a real date (1 to 31), so the stored picks no
            // longer belong to today. With no network, the kept picture must still show and no
            // request may be made.
            prefs().edit().putInt("day_of_month", 0).commit();
            List<String> texts = homeTexts();
            assertTrue(texts.contains(picture));
            assertTrue(texts.contains(quoteOfTheDay()));
            assertEquals(1, host.requests.get());
        }
    }

    @Test
    public void offlineWithoutAKeptPictureTheOtherCardsStillShow() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        List<String> texts = homeTexts();
        assertTrue(texts.contains(prefs().getString("biography_of_day_name", "?")));
        assertTrue(texts.contains(quoteOfTheDay()));
        assertFalse(texts.contains(prefs().getString("picture_of_day_name", "?")));
    }
}
