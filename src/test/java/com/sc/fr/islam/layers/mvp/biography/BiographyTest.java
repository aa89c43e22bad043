/*
 * Tests the biography screen reached from the home tab: its picture cards, its paged reading view
 * and reading aloud. openFromHome starts the table-of-contents screen, clicks the first row of the
 * home page's list and checks that the started intent targets BiographyActivity. It then builds
 * that screen from the intent, idling before and after. The paging test builds pages directly
 * through BiographyPageAdapter, and the reading test drives the TextToSpeech and MediaPlayer
 * shadows by hand.
 */
package com.sc.fr.islam.layers.mvp.biography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.PictureServer;
import app.Screens;
import app.biography.cards.BiographyCardAdapter;
import app.gallery.page.PageItem;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.common.customs.textviews.ContentTextViewNativeBiography;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import pager.BiographyPageAdapter;

@RunWith(RobolectricTestRunner.class)
public class BiographyTest {

    /** Taps the home tab's biography card and opens the screen it starts. */
    private static ActivityController<BiographyActivity> openFromHome() {
        TableContentsActivity main = Screens.start();
        Screens.idle();
        View home = ((pager.TabPagerAdapter) main.viewPager.getAdapter()).getItem(0).getView();
        // The test treats row 0 of the first ListView in the home page as the biography of the
        // day.
        Screens.find(home, ListView.class).getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BiographyActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<BiographyActivity> biography = Robolectric.buildActivity(BiographyActivity.class, started).setup();
        Screens.idle();
        return biography;
    }

    @Test
    public void theHomeBiographyCardOpensTheAuthorsPicturesAndFactSheet() throws Exception {
        try (PictureServer host = new PictureServer()) {
            ActivityController<BiographyActivity> screen = openFromHome();
            BiographyActivity biography = screen.get();
            String name = RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                    .getString("biography_of_day_name", "?");
            String sheet = ((TextView) biography.findViewById(R.id.fact_sheet)).getText().toString();
            // The fact sheet opens with the stored name on its own line, followed by the
            // first-name field.
            assertTrue(sheet.startsWith(name + "\nFirst name: "));
            // a title search delivers its matches and ends
            biography.contentView.searchTitles("umar");
            Screens.idle();
            // Loading must be over after idling, with exactly one title matching "umar".
            assertFalse(biography.contentView.isLoading());
            assertEquals(1, biography.contentView.getItems().size());
            GridView cards = (GridView) biography.findViewById(R.id.gridview);
            assertEquals(2, cards.getAdapter().getCount());
            // Subtracting the one request the home tab makes for its picture leaves two, matching
            // the two cards.
            assertEquals(2, host.requests.get() - 1);

            Screens.tap(cards.getChildAt(0));
            ImageView picture = (ImageView) biography.findViewById(R.id.zoom_image);
            assertEquals(View.VISIBLE, picture.getVisibility());

            // a tap on the picture shrinks it back into the cards
            Screens.tapOnScreen(picture);
            assertEquals(View.GONE, picture.getVisibility());
            assertEquals(View.VISIBLE, cards.getVisibility());

            // a card recycled for the second picture opens the second picture
            View recycled = cards.getAdapter().getView(1, cards.getChildAt(0), cards);
            Screens.tap(recycled);
            assertEquals(1, BiographyCardAdapter.selectedIndex);
            Screens.tapOnScreen(picture);
            cards.getAdapter().getView(0, recycled, cards);

            // a rotation with the second picture open brings it back drawn
            Screens.tap(cards.getChildAt(1));
            // Landscape qualifiers plus recreate rebuild the screen as a rotation would. The open
            // picture must come back visible, with a drawable and a laid-out width.
            RuntimeEnvironment.setQualifiers("+land");
            screen.recreate();
            Screens.idle();
            picture = (ImageView) screen.get().findViewById(R.id.zoom_image);
            assertEquals(View.VISIBLE, picture.getVisibility());
            assertNotNull(picture.getDrawable());
            assertTrue(picture.getWidth() > 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readingPagesHoldThreeLinesOfTheTextInTheChosenFontAndColour() {
        BiographyActivity activity = Robolectric.buildActivity(BiographyActivity.class).setup().get();
        // The colour and font are stored before the page is built, and the asserts below require
        // the built page to use them.
        activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit().putInt("darkerRgb", 0xFF123456)
                .putString("type_face", "SortsMillGoudy-Italic").commit();
        String sentence = "The caliph walked through the market at night to see how the poor were living. ";
        // Twelve copies of a 79-character sentence give 948 characters, which is enough for more
        // than two pages.
        String text = String.join("", java.util.Collections.nCopies(12, sentence));
        PageItem item = new PageItem(0, "Umar", text);
        new BiographyPageAdapter(activity, new PageItem[] {item}, null).instantiateItem(new FrameLayout(activity), 0);

        assertTrue(item.pages.size() > 2);
        assertEquals(0xFF123456, item.textView.getCurrentTextColor());
        // assertSame requires the page's typeface to be the very object that createFromAsset
        // returns for that asset path.
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/SortsMillGoudy-Italic.ttf"),
                ((TextView) item.pages.get(0)).getTypeface());
        // Measuring at the exact display width with a free height makes the text wrap before the
        // line counts are read.
        item.personalLayout.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        StringBuilder joined = new StringBuilder();
        for (Object page : item.pages) {
            ContentTextViewNativeBiography view = (ContentTextViewNativeBiography) page;
            assertTrue(view.getLineCount() <= ContentTextViewNativeBiography.PAGE_LINES);
            joined.append(view.getText());
        }
        // Whitespace is removed on both sides because page breaks may drop or add spaces. Every
        // other character must survive, in order.
        assertEquals(text.replaceAll("\\s+", ""), joined.toString().replaceAll("\\s+", ""));

        // a stretch of three lines without a space is cut inside the word
        String unspaced = sentence + String.join("", java.util.Collections.nCopies(300, "x")) + " " + sentence;
        PageItem link = new PageItem(0, "Umar", unspaced);
        new BiographyPageAdapter(activity, new PageItem[] {link}, null).instantiateItem(new FrameLayout(activity), 0);
        joined.setLength(0);
        for (Object page : link.pages) {
            joined.append(((TextView) page).getText());
        }
        assertEquals(unspaced.replaceAll("\\s+", ""), joined.toString().replaceAll("\\s+", ""));
    }

    @Test
    public void readingAloudPlaysTheClipsInOrderAndRemovesThemAtTheEnd() throws Exception {
        try (PictureServer host = new PictureServer()) {
            BiographyActivity biography = openFromHome().get();
            // Every clip reports a 500 ms duration and no preparation delay, so playback ends once
            // simulated time passes.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            biography.findViewById(R.id.read_aloud).performClick();
            TextToSpeech engine = BiographyActivity.textToSpeech;
            // The test reports a successful init through the listener that the shadow kept.
            Shadows.shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals(2, biography.textChunks.size());
            UtteranceProgressListener synthesized = Shadows.shadowOf(engine).getUtteranceProgressListener();
            // Both utterances are reported as synthesized. Playback must then be on the first one,
            // with reading turned on.
            synthesized.onDone("wpta_0");
            synthesized.onDone("wpta_1");
            assertEquals("wpta_0", BiographyActivity.currentUtteranceId);
            assertTrue(biography.isReading);

            // Advances main-looper time in 100 ms steps, up to 30 steps or 3 s, until the first
            // 500 ms clip finishes and the id moves on.
            for (int i = 0; i < 30 && "wpta_0".equals(BiographyActivity.currentUtteranceId); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // the first clip ended: the second plays, and only the first one's file is gone
            assertEquals("wpta_1", BiographyActivity.currentUtteranceId);
            // Each clip's file path is audioDirPath plus the utterance id plus .mp3.
            assertFalse(new File(biography.audioDirPath + "wpta_0.mp3").exists());
            assertTrue(new File(biography.audioDirPath + "wpta_1.mp3").exists());

            // Idling lets the second clip end. Reading must then be off, the static textToSpeech
            // field null and no .mp3 name left in the files directory listing.
            Screens.idle();
            assertFalse(biography.isReading);
            assertNull(BiographyActivity.textToSpeech);
            assertFalse(Arrays.toString(biography.getFilesDir().list()).contains(".mp3"));
        }
    }
}
