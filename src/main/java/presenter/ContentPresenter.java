package presenter;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

import cache.CacheKeys;
import cache.MemoryCache;

/**
 * Loads an album, genre or chapter and writes its fields into params by slot index. Search queries
 * store their results list.
 */
public class ContentPresenter extends BasePresenter implements ContentView {

    private MemoryCache params;
    private List items;
    private List results;
    private ContentCallback callback;
    private boolean loading = false;
    private Album album;
    private Genre genre;
    private Chapter chapter;

    // Slot 0 holds the headline, slots 1-4 the labelled fields that are present.
    private void applyAlbum(Album toto) {
        this.album = toto;
        // Slots left over from an earlier item are dropped first.
        this.params.clear();
        CacheKeys tata = new MemoryCache();
        tata.put("", toto.getAuthor().getHeadline());
        this.params.put(0, tata);
        if (!(toto.getAuthor().getFirstLabel() == null || toto.getAuthor().getFirstLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFirstLabel(), toto.getAuthor().getFirstValue());
            this.params.put(1, tata);
        }
        if (!(toto.getAuthor().getSecondLabel() == null || toto.getAuthor().getSecondLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getSecondLabel(), toto.getAuthor().getSecondValue());
            this.params.put(2, tata);
        }
        if (!(toto.getAuthor().getThirdLabel() == null || toto.getAuthor().getThirdLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getThirdLabel(), toto.getAuthor().getThirdValue());
            this.params.put(3, tata);
        }
        if (!(toto.getAuthor().getFourthLabel() == null || toto.getAuthor().getFourthLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFourthLabel(), toto.getAuthor().getFourthValue());
            this.params.put(4, tata);
        }
        // Only albums fill slot 5. It holds the description, keyed by a label read from resources.
        if (!(toto.getDescription() == null || toto.getDescription().equals(""))) {
            tata = new MemoryCache();
            tata.put(OnelittleAngelApplication.instance.getResources().getString(2131689507), toto.getDescription());
            this.params.put(5, tata);
        }
        // The callback fires only after every slot for this item has been written.
        this.callback.onContentUpdated();
    }

    /**
     * Same slot layout as applyAlbum for slots 0-4, with no description slot.
     */
    private void applyGenre(Genre toto) {
        this.genre = toto;
        this.params.clear();
        CacheKeys tata = new MemoryCache();
        tata.put("", toto.getAuthor().getHeadline());
        this.params.put(0, tata);
        if (!(toto.getAuthor().getFirstLabel() == null || toto.getAuthor().getFirstLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFirstLabel(), toto.getAuthor().getFirstValue());
            this.params.put(1, tata);
        }
        if (!(toto.getAuthor().getSecondLabel() == null || toto.getAuthor().getSecondLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getSecondLabel(), toto.getAuthor().getSecondValue());
            this.params.put(2, tata);
        }
        if (!(toto.getAuthor().getThirdLabel() == null || toto.getAuthor().getThirdLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getThirdLabel(), toto.getAuthor().getThirdValue());
            this.params.put(3, tata);
        }
        if (!(toto.getAuthor().getFourthLabel() == null || toto.getAuthor().getFourthLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFourthLabel(), toto.getAuthor().getFourthValue());
            this.params.put(4, tata);
        }
        this.callback.onContentUpdated();
    }

    /**
     * The delivered list replaces the previous one; it is not merged.
     */
    private void setSearchResults(List results) {
        this.results = results;
        this.loading = false;
    }

    /**
     * Same slot layout as applyGenre.
     */
    private void applyChapter(Chapter toto) {
        this.chapter = toto;
        this.params.clear();
        CacheKeys tata = new MemoryCache();
        tata.put("", toto.getAuthor().getHeadline());
        this.params.put(0, tata);
        if (!(toto.getAuthor().getFirstLabel() == null || toto.getAuthor().getFirstLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFirstLabel(), toto.getAuthor().getFirstValue());
            this.params.put(1, tata);
        }
        if (!(toto.getAuthor().getSecondLabel() == null || toto.getAuthor().getSecondLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getSecondLabel(), toto.getAuthor().getSecondValue());
            this.params.put(2, tata);
        }
        if (!(toto.getAuthor().getThirdLabel() == null || toto.getAuthor().getThirdLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getThirdLabel(), toto.getAuthor().getThirdValue());
            this.params.put(3, tata);
        }
        if (!(toto.getAuthor().getFourthLabel() == null || toto.getAuthor().getFourthLabel().equals(""))) {
            tata = new MemoryCache();
            tata.put(toto.getAuthor().getFourthLabel(), toto.getAuthor().getFourthValue());
            this.params.put(4, tata);
        }
        this.callback.onContentUpdated();
    }

    /**
     * Interface names map to other model types here: getChapter yields the Genre, getBook the
     * Chapter, and getArticle the Album.
     */
    @Override
    public Genre getChapter() {
        return this.genre;
    }

    @Override
    public Chapter getBook() {
        return this.chapter;
    }

    @Override
    public Album getArticle() {
        return this.album;
    }

    /**
     * Every collection starts empty and non-null, so the getters never return null before a load.
     */
    public ContentPresenter(ContentCallback callback) {
        this.callback = callback;
        this.params = new MemoryCache();
        this.items = new ArrayList();
        this.results = new ArrayList();
    }

    @Override
    public void searchResults(String tosearch) {
        // The three search methods differ only in the resource string passed as the first search
        // argument.
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689513), tosearch).observe(titi -> ContentPresenter.this.setSearchResults((List) titi));
    }

    @Override
    public void searchByKeyword(String searchauthor) {
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689578), searchauthor).observe(titi -> ContentPresenter.this.setSearchResults((List) titi));
    }

    @Override
    public void searchTitles(String searchtitle) {
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689505), searchtitle).observe(titi -> ContentPresenter.this.setSearchResults((List) titi));
    }

    @Override
    public void fetchArticle(String id) {
        // Every value the observer delivers rewrites params and fires the callback.
        OnelittleAngelApplication.instance.getDataManager().getAlbumRepository().getAlbum(id).observe(toto -> ContentPresenter.this.applyAlbum((Album) toto));
    }

    @Override
    public void fetchChapter(String id) {
        OnelittleAngelApplication.instance.getDataManager().getGenreRepository().getGenre(id).observe(toto -> ContentPresenter.this.applyGenre((Genre) toto));
    }

    @Override
    public void fetchBook(String id) {
        OnelittleAngelApplication.instance.getDataManager().getChapterRepository().getChapter(id).observe(toto -> ContentPresenter.this.applyChapter((Chapter) toto));
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public MemoryCache getParams() {
        return this.params;
    }

    @Override
    public List getItems() {
        return this.results;
    }
}
