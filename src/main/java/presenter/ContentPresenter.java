/*
 * Fetches an album, genre or chapter, or runs one of three searches, through repositories reached
 * from the application instance, and holds the results for a view to read. Each fetch hands its
 * result to a matching apply method, which stores the item, rebuilds the numbered slot map in
 * params from the item's author fields and then calls the callback. Searches set the loading flag,
 * and setSearchResults clears it when the list arrives, without calling the callback. The getters
 * return only the latest stored item, slot map, result list and flag, so they reflect whichever
 * result arrived last.
 */
package presenter;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

import cache.CacheKeys;
import cache.MemoryCache;

public class ContentPresenter extends BasePresenter implements ContentView {

    /**
     * Shared slot map reused by every apply call. getParams hands out this same instance, so
     * readers see it cleared and refilled in place.
     */
    private MemoryCache params;
    private List items;
    /**
     * Latest search result list. It is empty until the first search completes, and getItems
     * returns this list, not items.
     */
    private List results;
    /**
     * Called at the end of every apply method without a null check, so the constructor argument
     * must not be null once a fetch result arrives.
     */
    private ContentCallback callback;
    /**
     * True from the start of any search until its results arrive; fetches never change it.
     */
    private boolean loading = false;
    /**
     * Last item received by each fetch kind. Each stays null until its first fetch result and is
     * kept when another kind is fetched.
     */
    private Album album;
    private Genre genre;
    private Chapter chapter;

    // Slot 0 holds the headline, slots 1-4 the labelled fields that are present.
    private void applyAlbum(Album album) {
        this.album = album;
        // Slots left over from an earlier item are dropped first.
        this.params.clear();
        // Slot 0 uses an empty key, so its only entry is the headline value.
        CacheKeys slot = new MemoryCache();
        slot.put("", album.getAuthor().getHeadline());
        this.params.put(0, slot);
        // A null or empty label skips its slot entirely rather than storing an empty pair, so slot
        // numbers can have gaps: an author with only the first and third labels set yields slots
        // 0, 1 and 3.
        if (!(album.getAuthor().getFirstLabel() == null || album.getAuthor().getFirstLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(album.getAuthor().getFirstLabel(), album.getAuthor().getFirstValue());
            this.params.put(1, slot);
        }
        if (!(album.getAuthor().getSecondLabel() == null || album.getAuthor().getSecondLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(album.getAuthor().getSecondLabel(), album.getAuthor().getSecondValue());
            this.params.put(2, slot);
        }
        if (!(album.getAuthor().getThirdLabel() == null || album.getAuthor().getThirdLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(album.getAuthor().getThirdLabel(), album.getAuthor().getThirdValue());
            this.params.put(3, slot);
        }
        if (!(album.getAuthor().getFourthLabel() == null || album.getAuthor().getFourthLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(album.getAuthor().getFourthLabel(), album.getAuthor().getFourthValue());
            this.params.put(4, slot);
        }
        // Only albums fill slot 5, keyed by a string resource and holding the description; a null
        // or empty description leaves it out.
        if (!(album.getDescription() == null || album.getDescription().equals(""))) {
            slot = new MemoryCache();
            slot.put(OnelittleAngelApplication.instance.getResources().getString(2131689507), album.getDescription());
            this.params.put(5, slot);
        }
        // Runs only after params is fully rebuilt, so a listener never reads a half-filled map.
        this.callback.onContentUpdated();
    }

    /**
     * Same slot layout as applyAlbum for slots 0 to 4, with no description slot.
     */
    private void applyGenre(Genre genre) {
        this.genre = genre;
        this.params.clear();
        CacheKeys slot = new MemoryCache();
        slot.put("", genre.getAuthor().getHeadline());
        this.params.put(0, slot);
        if (!(genre.getAuthor().getFirstLabel() == null || genre.getAuthor().getFirstLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(genre.getAuthor().getFirstLabel(), genre.getAuthor().getFirstValue());
            this.params.put(1, slot);
        }
        if (!(genre.getAuthor().getSecondLabel() == null || genre.getAuthor().getSecondLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(genre.getAuthor().getSecondLabel(), genre.getAuthor().getSecondValue());
            this.params.put(2, slot);
        }
        if (!(genre.getAuthor().getThirdLabel() == null || genre.getAuthor().getThirdLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(genre.getAuthor().getThirdLabel(), genre.getAuthor().getThirdValue());
            this.params.put(3, slot);
        }
        if (!(genre.getAuthor().getFourthLabel() == null || genre.getAuthor().getFourthLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(genre.getAuthor().getFourthLabel(), genre.getAuthor().getFourthValue());
            this.params.put(4, slot);
        }
        this.callback.onContentUpdated();
    }

    /**
     * Sole place where loading goes back to false. If two searches overlap, the flag clears on the
     * first arrival and whichever list arrives last stays in results.
     */
    private void setSearchResults(List results) {
        this.results = results;
        this.loading = false;
    }

    /**
     * Mirrors applyGenre, storing the item in chapter.
     */
    private void applyChapter(Chapter chapter) {
        this.chapter = chapter;
        this.params.clear();
        CacheKeys slot = new MemoryCache();
        slot.put("", chapter.getAuthor().getHeadline());
        this.params.put(0, slot);
        if (!(chapter.getAuthor().getFirstLabel() == null || chapter.getAuthor().getFirstLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(chapter.getAuthor().getFirstLabel(), chapter.getAuthor().getFirstValue());
            this.params.put(1, slot);
        }
        if (!(chapter.getAuthor().getSecondLabel() == null || chapter.getAuthor().getSecondLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(chapter.getAuthor().getSecondLabel(), chapter.getAuthor().getSecondValue());
            this.params.put(2, slot);
        }
        if (!(chapter.getAuthor().getThirdLabel() == null || chapter.getAuthor().getThirdLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(chapter.getAuthor().getThirdLabel(), chapter.getAuthor().getThirdValue());
            this.params.put(3, slot);
        }
        if (!(chapter.getAuthor().getFourthLabel() == null || chapter.getAuthor().getFourthLabel().equals(""))) {
            slot = new MemoryCache();
            slot.put(chapter.getAuthor().getFourthLabel(), chapter.getAuthor().getFourthValue());
            this.params.put(4, slot);
        }
        this.callback.onContentUpdated();
    }

    /**
     * Returns the Genre stored by applyGenre, or null before the first fetchChapter result.
     */
    @Override
    public Genre getChapter() {
        return this.genre;
    }

    /**
     * Returns the Chapter stored by applyChapter, which fetchBook feeds.
     */
    @Override
    public Chapter getBook() {
        return this.chapter;
    }

    /**
     * Returns the Album from the last fetchArticle result, or null before one arrives.
     */
    @Override
    public Album getArticle() {
        return this.album;
    }

    /**
     * All collections start empty, so before any result arrives the getters return empty
     * structures rather than null.
     */
    public ContentPresenter(ContentCallback callback) {
        this.callback = callback;
        this.params = new MemoryCache();
        this.items = new ArrayList();
        this.results = new ArrayList();
    }

    /**
     * The three search methods differ only in the string resource passed as the first search
     * argument. Each sets loading before the request, so a caller sees it true at once.
     */
    @Override
    public void searchResults(String tosearch) {
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689513), tosearch).observe(found -> ContentPresenter.this.setSearchResults((List) found));
    }

    @Override
    public void searchByKeyword(String searchauthor) {
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689578), searchauthor).observe(found -> ContentPresenter.this.setSearchResults((List) found));
    }

    @Override
    public void searchTitles(String searchtitle) {
        this.loading = true;
        OnelittleAngelApplication.instance.getDataManager().getSearchRepository().search(OnelittleAngelApplication.instance.getResources().getString(2131689505), searchtitle).observe(found -> ContentPresenter.this.setSearchResults((List) found));
    }

    /**
     * The lambda given to observe casts the delivered value and applies it. This method does not
     * wait for that to happen and does not set loading.
     */
    @Override
    public void fetchArticle(String id) {
        OnelittleAngelApplication.instance.getDataManager().getAlbumRepository().getAlbum(id).observe(album -> ContentPresenter.this.applyAlbum((Album) album));
    }

    @Override
    public void fetchChapter(String id) {
        OnelittleAngelApplication.instance.getDataManager().getGenreRepository().getGenre(id).observe(genre -> ContentPresenter.this.applyGenre((Genre) genre));
    }

    @Override
    public void fetchBook(String id) {
        OnelittleAngelApplication.instance.getDataManager().getChapterRepository().getChapter(id).observe(chapter -> ContentPresenter.this.applyChapter((Chapter) chapter));
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public MemoryCache getParams() {
        return this.params;
    }

    /**
     * Returns the search results, not the items list.
     */
    @Override
    public List getItems() {
        return this.results;
    }
}
