/*
 * Loads the home page's daily content (a biography, a quote and a picture with its details)
 * through a chain of asynchronous callbacks, and calls the listener's refresh() once a quote and
 * either form of biography are set. refresh() is the entry point. It compares the saved day of
 * month, connectivity and notification flags in the shared preferences, then either fetches fresh
 * content or rebuilds it from saved names and ids. Every branch of refresh() starts a biography
 * step, and those steps move on to loadQuote(). loadQuote() then either downloads the picture or
 * decodes the saved file, and the picture steps end in finishLoading(). All steps share the fields
 * below and the preferences, which are read and written along the way.
 */
package app.home;

import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.Listing;

import callbacks.ResultCallback;

import errors.LoadError;

import app.factory.AppProviders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sc.fr.islam.OnelittleAngelApplication;

import presenter.BasePresenter;

import java.io.File;
import java.util.Calendar;

/*
Loads the daily biography, quote and picture and notifies the listener once they are available.
*/
public class DailyContentLoader extends BasePresenter implements  DailyContent{
    /**
     * Set from the album DAO or the album repository by the saved biography name; finishLoading()
     * needs this or biographyBackup to be non-null before it notifies.
     */
    private Album biography = null;
    /**
     * Genre form of the biography, filled by onBiographyFallbackLoaded() when the album lookup
     * finds nothing.
     */
    private Genre biographyBackup = null;
    /**
     * Only ever assigned from the quote DAO by the saved quote_of_day_id, in loadQuote() and
     * onQuoteLoaded(), so it follows the stored id rather than a fetched item.
     */
    private Listing quote = null;
    private String pictureName = null;
    /**
     * Decoded from pictureofday.jpg in the files directory or received from the download; a null
     * download result keeps the earlier bitmap.
     */
    private Bitmap pictureBitmap = null;
    /**
     * Starts as an empty Album so getPicture() is non-null at first; later lookups can replace it
     * with null.
     */
    private Album picture = null;
    private Genre pictureFallback = null;
    /**
     * The preferences file holding the day-of-month stamp, the saved names and ids, and the
     * notification flags; loadQuote() and onQuoteLoaded() fetch it again before reading.
     */
    private SharedPreferences prefs;
    /**
     * Receives refresh() from finishLoading() once enough content is set.
     */
    private HomePageView listener;
    private boolean isRefreshing = false;

    /**
     * Preferences are read here, so the application instance must already exist when a loader is
     * built.
     */
    public DailyContentLoader(HomePageView listener) {
        this.listener = listener;
        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        picture = new Album();
        pictureFallback = new Genre();
    }

    /**
     * Looks the picture up by the saved picture_of_day_name instead of using the argument. With no
     * album match it asks the daily repository for a fallback genre; otherwise it finishes right
     * away.
     */
    private void loadPicture(Album picture) {
        this.picture = AppProviders.provideInstance().getAlbumDao().findByName(prefs.getString("picture_of_day_name", ""));
        if(this.picture == null) {
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPictureFallback().then(item -> onPictureFallbackLoaded((Genre)item));
        }else{
            finishLoading();
        }
    }

    /**
     * A picture without a title does not finish loading from here; no picture at all does.
     */
    private void onPictureLoaded(Album picture) {
        this.picture = picture;
        if (this.picture == null || this.picture.getTitle() != null) {
            finishLoading();
        }
    }

    /**
     * The argument is not used. The saved biography_of_day_name is looked up in the album DAO
     * first: a hit becomes the biography and the quote is fetched, while a miss goes to the genre
     * repository and on to onBiographyFallbackLoaded(). Both paths reach loadQuote().
     */
    private void loadBiography(Album biography) {
        Album cached = AppProviders.provideInstance().getAlbumDao().findByName(prefs.getString("biography_of_day_name", ""));
        if(cached == null) {
            OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("biography_of_day_name", "")).then(item -> onBiographyFallbackLoaded((Genre)item));
        }else{
            this.biography = cached;
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchQuote(false).then(item -> loadQuote((Listing)item));
        }
    }

    /**
     * A null result keeps any biography already set.
     */
    private void onBiographyLoaded(Album biography) {
        if(biography != null){
            this.biography = biography;
        }

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        OnelittleAngelApplication.instance.updateDate();
        // The quote is fetched only when the stored day differs from today and the device is
        // online; e.g. stored 14, today 15, online leads to the fetch, while stored 15 or offline
        // passes null straight to loadQuote().
        if (prefs.getInt("day_of_month", -1) != day && OnelittleAngelApplication.instance.isOnline()) {
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchQuote(false).then(item -> loadQuote((Listing)item));
        }else{
            loadQuote(null);
        }
    }

    /**
     * A non-null argument only triggers a genre DAO lookup by the saved picture name, and that
     * lookup's result is what gets stored; a null argument stores null. Either way finishLoading()
     * then checks whether to notify.
     */
    private void onPictureFallbackLoaded(Genre fallback) {
        if(fallback != null){
            this.pictureFallback = AppProviders.provideInstance().getGenreDao().findByName(prefs.getString("picture_of_day_name", ""));
        }else{
            this.pictureFallback = fallback;
        }

        finishLoading();
    }

    private void onBiographyFallbackLoaded(Genre fallback) {
        if(fallback != null){
            this.biographyBackup = fallback;
        }

        // This lookup replaces any value assigned above, so the DAO's result, null included, is
        // what biographyBackup keeps.
        this.biographyBackup = AppProviders.provideInstance().getGenreDao().findByName(prefs.getString("biography_of_day_name", ""));
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        OnelittleAngelApplication.instance.updateDate();
        // Same rule as onBiographyLoaded(): fetch the quote only on a new day while online.
        if (prefs.getInt("day_of_month", -1) != day && OnelittleAngelApplication.instance.isOnline()) {
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchQuote(false).then(item -> loadQuote((Listing)item));
        }else{
            loadQuote(null);
        }
    }

    /**
     * Reached after a bitmap download. The picture is looked up by the saved name, not the name
     * received. An album hit goes through loadPicture(), which repeats the lookup; a miss passes
     * the genre DAO's result to onPictureFallbackLoaded().
     */
    private void onPictureNameLoaded(String name) {
        this.pictureName = name;

        picture = AppProviders.provideInstance().getAlbumDao().findByName(prefs.getString("picture_of_day_name", ""));
        if(picture != null) {
            loadPicture(picture);
        }else{
            pictureFallback = AppProviders.provideInstance().getGenreDao().findByName(prefs.getString("picture_of_day_name", ""));
            onPictureFallbackLoaded(pictureFallback);
        }
    }

    /**
     * A null bitmap keeps the earlier one; either way the chain continues by fetching the picture
     * name.
     */
    private void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.pictureBitmap = bitmap;
        }

        OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPictureName().then(item -> onPictureNameLoaded((String)item));
    }

    /**
     * The argument is replaced by the quote DAO's entry for the saved quote_of_day_id (-1 when
     * none is saved), and that entry becomes this.quote in both branches below.
     */
    private void loadQuote(Listing quote) {
        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        quote = AppProviders.provideInstance().getQuoteDao().findById(prefs.getInt("quote_of_day_id", -1));
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        OnelittleAngelApplication.instance.updateDate();
        // Download the picture only on a new day, online, and when not opened from the picture
        // notification; otherwise reuse the saved file.
        if(prefs.getInt("day_of_month", -1) != day && OnelittleAngelApplication.instance.isOnline() && !prefs.getBoolean("is_open_from_picture_notification", false)) {
            this.quote = quote;

            // Download the picture of the day
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPicture(false).enqueue(new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    onBitmap((Bitmap) result);
                }

                @Override
                public void onError(LoadError error) {
                }

                // finishLoading() can be reached both here and through the onResult() chain; it
                // checks its own conditions each time.
                @Override
                public void onComplete() {
                    finishLoading();
                }

                // Forwards the downloaded bitmap to onBitmapLoaded(), which continues with the
                // picture name.
                public void onBitmap(Bitmap bitmap1) {
                    onBitmapLoaded(bitmap1);
                }
            });
        }else{
            this.quote = quote;
            // The child path starts with a slash, but File(parent, child) still resolves it under
            // the files directory.
            File filelocation = new File(OnelittleAngelApplication.instance.getFilesDir(), "/pictureofday.jpg");
            if (filelocation.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile() returns null for a file it cannot decode, leaving pictureBitmap
                // null.
                pictureBitmap = BitmapFactory.decodeFile(filelocation.getAbsolutePath(), options);
                // picture_is_author picks the album repository, continuing in onPictureLoaded(),
                // or the genre repository, continuing in onPictureFallbackLoaded().
                if(prefs.getBoolean("picture_is_author", false)){
                    OnelittleAngelApplication.instance.getRepositories().getAlbumRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureLoaded((Album)item));
                }else{
                    OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureFallbackLoaded((Genre)item));
                }
            } else {
                // No saved file: finish with whatever quote and biography are already set.
                finishLoading();
            }
        }
    }

    /**
     * Re-reads the quote from the DAO by the saved id and does not call finishLoading(), so it
     * only updates the field for a later check.
     */
    private void onQuoteLoaded(Listing quote) {
        prefs = OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        this.quote = AppProviders.provideInstance().getQuoteDao().findById(prefs.getInt("quote_of_day_id", -1));
    }

    /**
     * Notifies only when a quote and either biography form are set; otherwise it returns with no
     * change, and a later call can complete it.
     */
    private void finishLoading() {
        OnelittleAngelApplication.instance.updateDate();
        // Notify the listener once the quote and a biography are available
        if (this.quote != null && (this.biography != null || this.biographyBackup != null)) {
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            OnelittleAngelApplication.instance.updateDate();
            // Stamping today's day of month is what makes later refresh() calls treat the saved
            // content as current; e.g. stored 14, today 15 writes 15.
            if (prefs.getInt("day_of_month", -1) != day) {
                prefs.edit().putInt("day_of_month", day).apply();
            }

            // The notification flags are cleared only after content has loaded, so an unfinished
            // load keeps them for the next refresh().
            if (prefs.getBoolean("was_notification_sent_today", false)) {
                prefs.edit().putBoolean("was_notification_sent_today", false).apply();
            }

            if (prefs.getBoolean("is_open_from_picture_notification", false)) {
                prefs.edit().putBoolean("is_open_from_picture_notification", false).apply();
            }

            if (prefs.getBoolean("is_open_from_biography_notification", false)) {
                prefs.edit().putBoolean("is_open_from_biography_notification", false).apply();
            }

            if (prefs.getBoolean("is_open_from_quote_notification", false)) {
                prefs.edit().putBoolean("is_open_from_quote_notification", false).apply();
            }

            listener.refresh();
        }
    }

    /**
     * These getters return the current fields, which stay null until the matching callback has set
     * them.
     */
    @Override
    public Album getBiography() {
        return this.biography;
    }

    @Override
    public Listing getQuote() {
        return quote;
    }

    @Override
    public Bitmap getPictureBitmap() {
        return pictureBitmap;
    }

    /**
     * Chooses a route from the preferences. Content saved for today (or offline), or a
     * notification sent today, leads to the inner branches; anything else fetches everything.
     */
    @Override
    public void refresh() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        OnelittleAngelApplication.instance.updateDate();
        // A quote is saved for today (or there is no connection), or a notification was sent today
        if (prefs.getInt("quote_of_day_id", -1) != -1 && (prefs.getInt("day_of_month", -1) == day || !OnelittleAngelApplication.instance.isOnline()) || prefs.getBoolean("was_notification_sent_today", false)) {
            // With a notification sent today, the open-from flags pick the route, but only when
            // the stored day differs from today.
            if (prefs.getBoolean("was_notification_sent_today", false)) {
                if (prefs.getInt("day_of_month", -1) != day && prefs.getBoolean("is_open_from_picture_notification", false)) {
                    // Opened from the picture notification
                    OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchDailyContent(true, false).then(item -> loadBiography((Album)item));
                } else if (prefs.getInt("day_of_month", -1) != day && prefs.getBoolean("is_open_from_biography_notification", false)) {
                    // Opened from the biography notification
                    prefs.edit().putBoolean("is_open_from_biography_notification", false).commit();

                    // The flag is committed as false before these lookups start, so another
                    // refresh() will not take this branch again.
                    if (prefs.getBoolean("biography_is_author", false)) {
                        OnelittleAngelApplication.instance.getRepositories().getAlbumRepository().findByName(prefs.getString("biography_of_day_name", "")).then(item -> onBiographyLoaded((Album)item));
                    } else {
                        OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("biography_of_day_name", "")).then(item -> onBiographyFallbackLoaded((Genre)item));
                    }

                    // finishLoading() is called here as well as at the end of the lookup chain; it
                    // notifies only when the fields already qualify.
                    finishLoading();
                } else if (prefs.getInt("day_of_month", -1) != day && prefs.getBoolean("is_open_from_quote_notification", false)) {
                    // Opened from the quote notification
                    OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchDailyContent(true, false).then(item -> loadBiography((Album)item));

                    // Set straight from the preferences while the biography chain started above
                    // runs on its own.
                    pictureName = prefs.getString("picture_of_day_name", "");
                    // picture_is_null false: use the saved file or download it. True and online:
                    // download. True and offline: this branch runs no picture step.
                    if (!prefs.getBoolean("picture_is_null", false)) {
                        // Use the picture saved on disk if there is one
                        File filelocation = new File(OnelittleAngelApplication.instance.getFilesDir(), "/pictureofday.jpg");
                        if (filelocation.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            pictureBitmap = BitmapFactory.decodeFile(filelocation.getAbsolutePath(), options);

                            if (prefs.getBoolean("picture_is_author", false)) {
                                OnelittleAngelApplication.instance.getRepositories().getAlbumRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureLoaded((Album)item));
                            } else {
                                OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureFallbackLoaded((Genre)item));
                            }
                        } else {
                            if(OnelittleAngelApplication.instance.isOnline()) {
                                // Download the picture of the day
                                OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPicture(false).enqueue(new ResultCallback() {
                                    @Override
                                    public void onResult(Object result) {
                                        onBitmap((Bitmap) result);
                                    }

                                    @Override
                                    public void onError(LoadError error) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        finishLoading();
                                    }

                                    public void onBitmap(Bitmap bitmap1) {
                                        onBitmapLoaded(bitmap1);
                                    }
                                });
                            } else {
                                // Offline with no saved file: finish with what is already loaded.
                                finishLoading();
                            }
                        }
                    } else if (prefs.getBoolean("picture_is_null", false) && OnelittleAngelApplication.instance.isOnline()) {
                        // Download the picture of the day
                        OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPicture(false).enqueue(new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                onBitmap((Bitmap) result);
                            }

                            @Override
                            public void onError(LoadError error) {
                            }

                            @Override
                            public void onComplete() {
                                finishLoading();
                            }

                            public void onBitmap(Bitmap bitmap1) {
                                onBitmapLoaded(bitmap1);
                            }
                        });
                    }
                } else {
                    // Load the biography, quote and picture saved in the preferences
                    if (prefs.getBoolean("biography_is_author", false)) {
                        // biography_is_author picks the album lookup or the genre lookup, each
                        // leading on to loadQuote().
                        OnelittleAngelApplication.instance.getRepositories().getAlbumRepository().findByName(prefs.getString("biography_of_day_name", "")).then(item -> onBiographyLoaded((Album)item));
                    } else {
                        OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("biography_of_day_name", "")).then(item -> onBiographyFallbackLoaded((Genre)item));
                    }

                    // onQuoteLoaded() only fills this.quote and does not call finishLoading()
                    // itself.
                    OnelittleAngelApplication.instance.getRepositories().getQuoteRepository().findById(prefs.getInt("quote_of_day_id", -1)).then(item -> onQuoteLoaded((Listing)item));

                    // Same picture handling as the quote-notification branch above.
                    pictureName = prefs.getString("picture_of_day_name", "");
                    if (!prefs.getBoolean("picture_is_null", false)) {
                        // Use the picture saved on disk if there is one
                        File filelocation = new File(OnelittleAngelApplication.instance.getFilesDir(), "/pictureofday.jpg");
                        if (filelocation.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            pictureBitmap = BitmapFactory.decodeFile(filelocation.getAbsolutePath(), options);

                            if (prefs.getBoolean("picture_is_author", false)) {
                                OnelittleAngelApplication.instance.getRepositories().getAlbumRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureLoaded((Album)item));
                            } else {
                                OnelittleAngelApplication.instance.getRepositories().getGenreRepository().findByName(prefs.getString("picture_of_day_name", "")).then(item -> onPictureFallbackLoaded((Genre)item));
                            }
                        } else {
                            if(OnelittleAngelApplication.instance.isOnline()) {
                                // Download the picture of the day
                                OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPicture(false).enqueue(new ResultCallback() {
                                    @Override
                                    public void onResult(Object result) {
                                        onBitmap((Bitmap) result);
                                    }

                                    @Override
                                    public void onError(LoadError error) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        finishLoading();
                                    }

                                    public void onBitmap(Bitmap bitmap1) {
                                        onBitmapLoaded(bitmap1);
                                    }
                                });
                            } else {
                                finishLoading();
                            }
                        }
                    } else if (prefs.getBoolean("picture_is_null", false) && OnelittleAngelApplication.instance.isOnline()) {
                        // Download the picture of the day
                        OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchPicture(false).enqueue(new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                onBitmap((Bitmap)result);
                            }

                            @Override
                            public void onError(LoadError error) {

                            }

                            @Override
                            public void onComplete() {
                                finishLoading();
                            }

                            public void onBitmap(Bitmap bitmap1) {
                                onBitmapLoaded(bitmap1);
                            }
                        });
                    }
                }
            } else {
                // Quote saved for today (or offline) and no notification sent today: the daily
                // repository is asked with false as the first flag, unlike the other
                // fetchDailyContent() calls.
                OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchDailyContent(false, false).then(item -> loadBiography((Album)item));
            }
        } else {
            // No quote saved for today: load everything
            OnelittleAngelApplication.instance.getRepositories().getDailyRepository().fetchDailyContent(true, false).then(item -> loadBiography((Album)item));
        }
    }

    @Override
    public Genre getBiographyBackup() {
        return biographyBackup;
    }

    @Override
    public Genre getPictureFallback() {
        return pictureFallback;
    }

    /**
     * Starts as the empty Album from the constructor; lookups can later set it to null.
     */
    @Override
    public Album getPicture() {
        return picture;
    }
}
