/*
 * Loads the bitmaps for an author's pictures and keeps them in a map keyed by author id.
 * loadAuthorImages answers from the map when it has an entry for the id. Otherwise it submits an
 * AuthorLoadTask to the application's background executor and blocks on the Future. Meanwhile
 * fetchAuthorImages looks up the picture records for the category, fetches one bitmap per record
 * and stores the list. fetchAuthorImages empties the map first, so after a fetch only that
 * author's list is held. clearCache drops the map, and the next load builds a new one.
 */
package author;

import B.e_2;

import android.support.v4.util.ArrayMap;

import android.graphics.Bitmap;

import base.BaseAuthorLoader;
import base.LoaderConfig;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

import app.factory.AppProviders;

import loader.AuthorLoader;

import app.gallery.model.PictureInfo;

import results.LoadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class AuthorImageLoader    extends BaseAuthorLoader implements AuthorLoader {
    /**
     * Raw map from author id to the List of Bitmap built by fetchAuthorImages. clearCache sets it
     * to null, and loadAuthorImages recreates it lazily.
     */
    private ArrayMap cache;

    public AuthorImageLoader(LoaderConfig loaderConfig) {
        super(loaderConfig);
        cache = new ArrayMap();
    }

    @Override
    public LoadResult loadAuthorImages(String category, String authorId) {
        // clearCache leaves the field null, so the map is rebuilt here before any lookup.
        if (cache == null) {
            cache = new ArrayMap();
        }
        if (cache.get(authorId) != null) {
            return LoadResult.of((List) cache.get(authorId));
        } else {
            AuthorLoadTask task = new AuthorLoadTask(category, authorId);
            // The calling thread waits on future.get() below. This method therefore blocks until
            // the fetch ends, even though the work runs on the background executor.
            Future future = OnelittleAngelApplication.instance.getExecutors().getBackgroundExecutor().submit(task);

            try {
                return LoadResult.of((List) future.get());
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                if (cache.get(authorId) == null) {
                    return LoadResult.empty();
                }
                return LoadResult.of((List) cache.get(authorId));
            }
        }
    }

    /**
     * Callable that lets the fetch run on the executor. It only forwards its two fields to
     * fetchAuthorImages, and its List is what the Future hands back.
     */
    private class AuthorLoadTask implements Callable<List> {
        final String category;
        final String authorId;

        public AuthorLoadTask(String category, String authorId) {
            this.category = category;
            this.authorId = authorId;
        }

        @Override
        public List call() {
            return fetchAuthorImages(category, authorId);
        }
    }

    private List fetchAuthorImages(String category, String authorId) {
        // The map is emptied before the new list is stored, so a fetch replaces every earlier
        // author's entry, not just this author's.
        evictEntries();

        List<PictureInfo> data = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();

        // The category is matched against four localized resource strings. With no match, data
        // stays the empty list, so an empty list is cached and returned.
        if (category.equals(OnelittleAngelApplication.instance.getString(R.string.category_personalities))) {
            data = AppProviders.provideInstance().getPersonalityDao().findByAuthorId(authorId).getPersonalityPictures();
        } else if (category.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.category_quran))) {
            data = AppProviders.provideInstance().getQuranDao().findByAuthorId(authorId).getQuranPictures();
        } else if (category.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.category_hadith))) {
            data = AppProviders.provideInstance().getHadithDao().findByAuthorId(authorId).getHadithPictures();
        } else if (category.equals(OnelittleAngelApplication.instance.getResources().getString(R.string.category_quotes))) {
            data = AppProviders.provideInstance().getQuoteDao().findByAuthorId(authorId).getQuotePictures();
        }

        for (PictureInfo picture : data) {
            // The file name is small name, underscore, picture id, dot, extension; for example
            // name "abc", id 12 and extension "jpg" give "abc_12.jpg", which is appended to a
            // fixed image path.
            String filename = picture.getNameSmall() + "_" + picture.getIdPicture() + "." + picture.getExtension();
            // The chained call's result is cast to Bitmap, and bitmaps keep the order of the
            // picture records.
            Bitmap bitmap = (Bitmap) z.a_2.c("http://www.pictures.example/common/images/auteur/" + filename)
                    .r("imageRequestTag")
                    .q(e_2.IMMEDIATE)
                    .p()
                    .e().b();

            bitmaps.add(bitmap);
        }

        // The method returns the list through the map, which is the same list object just stored.
        cache.put(authorId, bitmaps);
        return (List) cache.get(authorId);

    }
    public void evictEntries() {
        if (cache != null) {
            // Entries are removed from the last index down, so each removeAt leaves the indices
            // still to visit unchanged. A null map is skipped.
            for (int i = cache.size() - 1; i >= 0; i--) {
                cache.removeAt(i);
            }
        }
    }

    @Override
    public void clearCache() {
        // Dropping the map instead of emptying it is why loadAuthorImages and evictEntries both
        // check for null.
        cache = null;
    }
}
