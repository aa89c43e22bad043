/*
 * Robolectric tests of the gallery. One test walks from the movements tab of the main screen into
 * ContentsActivity and exercises the picture grid, the zoomed picture, the detail card, view
 * recycling and rotation. The others drive a GalleryView from AdapterFactory directly to check how
 * picking or filtering fills it. Tests that download pictures run inside a PictureServer, so
 * fetches go to local files and can be counted.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.PictureServer;
import app.Screens;
import app.adapters.ChapterListAdapter;
import app.factory.AdapterFactory;
import app.gallery.presenter.GalleryView;

import com.sc.fr.islam.R;
import com.sc.fr.islam.layers.mvp.contents.ContentsActivity;
import com.sc.fr.islam.layers.mvp.tablecontents.TableContentsActivity;

import items.ChapterListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import gallery.ZoomGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Counts calls of the update callback given to AdapterFactory; JUnit makes a new instance per
     * test, so it starts at zero in each.
     */
    private int updates;

    /**
     * Reads the kind string from resources, so the tests pass the same text that Pictures.infoOf
     * compares with.
     */
    private static String entity(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aMovementsLeafOpensTheGalleryOfItsItem() throws Exception {
        try (PictureServer host = new PictureServer()) {
            TableContentsActivity main = Screens.start();
            // Card 1 of tab 2 is opened first; its row Shia is tapped to expand it, and the nested
            // row Shia is the leaf that opens the gallery.
            ChapterListAdapter.ViewHolder schools = Screens.card(main, 2, 1);
            Screens.tap(schools.touchArea);
            ChapterListItem.ChapterRowHolder shia = Screens.row(schools.subList, "Shia");
            Screens.tap(shia.header);
            Screens.tap(Screens.row(shia.subList, "Shia").header);

            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ContentsActivity.class.getName(), started.getComponent().getClassName());
            // The leaf both starts ContentsActivity and finishes the main activity.
            assertTrue(main.isFinishing());

            // The recorded intent is replayed by hand, because Robolectric only records a started
            // activity and does not launch it.
            ActivityController<ContentsActivity> screen = Robolectric.buildActivity(ContentsActivity.class, started).setup();
            ContentsActivity gallery = screen.get();
            Screens.idle();
            GridView grid = (GridView) gallery.findViewById(R.id.contentGridView);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("Shia", gallery.gallery.getGenre().getName());

            Screens.tap(grid.getChildAt(0));
            ImageView picture = (ImageView) gallery.findViewById(R.id.details_image);
            assertEquals(View.VISIBLE, picture.getVisibility());
            // Two screen taps on circleViewTop toggle the detail card on, then off again.
            Screens.tapOnScreen(gallery.findViewById(R.id.circleViewTop));
            assertEquals(View.VISIBLE, gallery.findViewById(R.id.detail_card).getVisibility());
            Screens.tapOnScreen(gallery.findViewById(R.id.circleViewTop));
            assertEquals(View.GONE, gallery.findViewById(R.id.detail_card).getVisibility());

            // a tap on the picture shrinks it back into the grid
            Screens.tapOnScreen(picture);
            assertEquals(View.GONE, picture.getVisibility());
            assertEquals(View.VISIBLE, grid.getVisibility());

            // a card recycled for the second picture shows and opens the second picture
            View recycled = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
            // getView receives child 0 as its convertView, so the same view object is rebound to
            // position 1 and must show picture 1, not the bitmap it held before.
            assertSame(gallery.gallery.getPictures().get(1),
                    ((BitmapDrawable) ((ImageView) recycled.findViewById(R.id.photoImageViewId)).getDrawable()).getBitmap());
            Screens.tap(recycled);
            assertEquals(1, ZoomGridAdapter.selectedPosition);
            Screens.tapOnScreen(picture);
            // Rebinding the recycled view to position 0 restores what grid child 0 shows before
            // the next tap.
            grid.getAdapter().getView(0, recycled, grid);

            // a rotation with the second picture open brings it back drawn
            Screens.tap(grid.getChildAt(1));
            // +land switches the qualifiers to landscape and recreate rebuilds the activity; the
            // picture opened beforehand must come back visible, drawn and laid out.
            RuntimeEnvironment.setQualifiers("+land");
            screen.recreate();
            Screens.idle();
            picture = (ImageView) screen.get().findViewById(R.id.details_image);
            assertEquals(View.VISIBLE, picture.getVisibility());
            assertNotNull(picture.getDrawable());
            assertTrue(picture.getWidth() > 0);
        }
    }

    @Test
    public void pickingAnEntityFillsTheGridFromItsListings() {
        GalleryView gallery = AdapterFactory.provideGalleryView(() -> updates++);
        gallery.onPickerSelected(entity(R.string.genre_entity), "Sufi");
        assertEquals("Sufi", gallery.getGenre().getName());
        assertNull(gallery.getAlbum());
        // two listings are spread over three rows of two cells
        assertTrue(gallery.isDoubleSpread());
        assertEquals(6, gallery.getGridCells().length);
        // One callback for one pick; the second gallery below shares this counter, but the count
        // is not checked again.
        assertEquals(1, updates);

        GalleryView album = AdapterFactory.provideGalleryView(() -> updates++);
        album.onPickerSelected(entity(R.string.chapter_entity), "Shia");
        assertEquals("Shia", album.getChapter().getTitle());
        assertFalse(album.isDoubleSpread());
        assertEquals(1, album.getGridCells().length);
    }

    @Test
    public void aFilledGridIsKeptUnlessBusy() {
        GalleryView gallery = AdapterFactory.provideGalleryView(() -> updates++);
        gallery.onPickerSelected(entity(R.string.album_entity), "Rumi");
        assertEquals(1, gallery.getGridCells().length);
        // A second pick while the grid already has cells leaves it at one cell, even for a
        // different name.
        gallery.onPickerSelected(entity(R.string.album_entity), "Umar");
        assertEquals(1, gallery.getGridCells().length);
        // Marking the gallery busy lets the same pick refill the grid, here to six cells.
        gallery.setBusy(true);
        gallery.onPickerSelected(entity(R.string.album_entity), "Umar");
        assertEquals(6, gallery.getGridCells().length);
    }

    @Test
    public void aFilterLoadsTheItemsPicturesFromThePictureHost() throws Exception {
        try (PictureServer host = new PictureServer()) {
            GalleryView gallery = AdapterFactory.provideGalleryView(() -> updates++);
            gallery.onFilterChanged(entity(R.string.album_entity), "Umar");
            // isFiltered holds before idle, so it is set at once while the pictures still load in
            // the background.
            assertTrue(gallery.isFiltered());
            Screens.idle();
            assertEquals(2, gallery.getPictures().size());
            assertNotNull(gallery.getPictures().get(0));
            // Two requests for two pictures: each PictureInfo is fetched exactly once, and nothing
            // else reaches the server.
            assertEquals(2, host.requests.get());
        }
    }
}
