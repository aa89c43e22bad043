/*
 * Contract for the day's content: refresh reloads it, and the getters give the biography, quote,
 * picture and its bitmap, with Genre backups.
 */
package app.home;

import android.graphics.Bitmap;

import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.Listing;

/**
 * The content of the day the home tab shows.
 */
public interface DailyContent {
    void refresh();

    Album getBiography();

    Genre getBiographyBackup();

    Listing getQuote();

    Album getPicture();

    Genre getPictureFallback();

    Bitmap getPictureBitmap();
}
