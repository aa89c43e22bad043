/*
 * Each pick indexes all stored objects of a model by the day of the year plus a shift, modulo
 * their count, so the pick changes daily and wraps around. The biography uses shift 0 and the
 * picture's album shift 1, so they are neighbouring albums. Each fetch writes its pick to the
 * preferences before returning. The picture download runs inside Result.load, and picture_is_null
 * stays true until the file is written.
 */
package services;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.Listing;
import app.gallery.model.PictureInfo;

import com.sc.fr.islam.OnelittleAngelApplication;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * Picks the biography, the quote and the picture of the day from the stored data, one of each per
 * day of the year, and records the picks in the preferences the home tab reads. The picture is
 * downloaded from the picture host and kept as pictureofday.jpg.
 */
public class DailyRepository {
    public static final String PICTURE_FILE = "pictureofday.jpg";

    private static SharedPreferences prefs() {
        return OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Example: on day 40, with 12 albums and shift 1, the index is (40 + 1) % 12 = 5; an empty
     * table gives null.
     */
    private static <T> T ofTheDay(Class<T> model, int shift) {
        List<T> all = Realm.getDefaultInstance().where(model).findAll();
        if (all.isEmpty()) {
            return null;
        }
        return all.get((Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + shift) % all.size());
    }

    /** The biography of the day: an author's album. */
    public Result fetchDailyContent(boolean refresh, boolean fromNotification) {
        Album biography = ofTheDay(Album.class, 0);
        // An empty table stores an empty name and false for biography_is_author.
        prefs().edit().putString("biography_of_day_name", biography == null ? "" : biography.getTitle())
                .putBoolean("biography_is_author", biography != null).apply();
        return Result.of(biography);
    }

    public Result loadDailyContent(boolean refresh, boolean fromNotification) {
        return fetchDailyContent(refresh, fromNotification);
    }

    public Result fetchQuote(boolean refresh) {
        Listing quote = ofTheDay(Listing.class, 0);
        // The quote's position is cast to int before it is stored, and -1 marks that there is no
        // quote.
        prefs().edit().putInt("quote_of_day_id", quote == null ? -1 : (int) quote.getPosition()).apply();
        return Result.of(quote);
    }

    /** The genre shown when the picture of the day belongs to no album. */
    public Result fetchPictureFallback() {
        return Result.of(ofTheDay(Genre.class, 0));
    }

    public Result fetchPictureName() {
        // Returns the name that fetchPicture last stored, or an empty string before any.
        return Result.of(prefs().getString("picture_of_day_name", ""));
    }

    /**
     * Downloads the first picture of the album of the day after the biography's, and keeps it.
     */
    public Result fetchPicture(boolean refresh) {
        Album album = ofTheDay(Album.class, 1);
        // Only the album's first view is used, and an album without views leaves no picture.
        PictureInfo picture = album == null || album.getViews().isEmpty() ? null : (PictureInfo) album.getViews().get(0);
        // picture_is_null is set to true before the download, so the home card hides the picture
        // until a download succeeds.
        prefs().edit().putString("picture_of_day_name", album == null ? "" : album.getTitle())
                .putBoolean("picture_is_author", album != null)
                .putBoolean("picture_is_null", true).apply();
        return Result.load(() -> {
            // A missing picture fails the load by throwing inside it.
            if (picture == null) {
                throw new IllegalStateException("No picture of the day");
            }
            // The address joins the host's author pictures prefix, the small name, an underscore,
            // the picture id, a dot and the extension.
            Bitmap bitmap = PictureHost.download(PictureHost.AUTHOR_PICTURES + picture.getNameSmall() + "_"
                    + picture.getIdPicture() + "." + picture.getExtension());
            File file = new File(OnelittleAngelApplication.instance.getFilesDir(), PICTURE_FILE);
            // Written as JPEG at quality 90; try-with-resources closes the stream even when
            // compressing fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Cleared only after the file is written, so a failed download or write leaves the
            // picture hidden.
            prefs().edit().putBoolean("picture_is_null", false).apply();
            return bitmap;
        });
    }
}
