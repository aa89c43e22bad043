/*
 * Contract for a content presenter. Getters expose the last fetched album, chapter and genre, the
 * search results, the slot map and the loading flag, and fetch and search methods start requests
 * whose results later update those getters.
 */
package presenter;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;

import java.util.List;

import cache.MemoryCache;

public interface ContentView {
    Album getArticle();

    Chapter getBook();

    Genre getChapter();

    List getItems();

    MemoryCache getParams();

    boolean isLoading();

    void fetchArticle(String id);

    void fetchBook(String id);

    void fetchChapter(String id);

    void searchByKeyword(String query);

    void searchResults(String query);

    void searchTitles(String query);
}
