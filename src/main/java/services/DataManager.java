/*
 * Holds one instance of each data access object the screens use and hands them out through
 * getters. Every repository is created with the manager, not on first use. Several getters are
 * aliases that return the same object, so state held by one repository is seen through all its
 * names. The ModelRepository instances query Realm on each call, while pictures() keeps its own
 * cache of downloads for as long as this manager lives.
 */
package services;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;
import app.gallery.model.Listing;
import app.gallery.model.Section;
import app.loader.CategoryLoader;

import base.LoaderConfig;

/**
 * The app's repositories over the stored data, the daily picks and the picture host.
 */
public class DataManager {
    private final DailyRepository dailyRepository = new DailyRepository();
    /**
     * Each ModelRepository gets its model class, then the field that find(String) matches, then
     * the field that find(int) matches.
     */
    private final ModelRepository albums = new ModelRepository(Album.class, "title", "albumId");
    private final ModelRepository genres = new ModelRepository(Genre.class, "name", "genreId");
    private final ModelRepository sections = new ModelRepository(Section.class, "title", "sectionId");
    private final ModelRepository chapters = new ModelRepository(Chapter.class, "title", "chapterId");
    /**
     * Listings are matched by caption, and their numeric lookup goes through position instead of a
     * separate id field.
     */
    private final ModelRepository listings = new ModelRepository(Listing.class, "caption", "position");
    private final ContentsRepository contentsRepository = new ContentsRepository();
    private final SearchRepository searchRepository = new SearchRepository();
    private final Pictures pictures = new Pictures();
    private final Settings settings = new Settings();
    private final CategoryLoader authors = new CategoryLoader(new LoaderConfig());

    public DailyRepository getDailyRepository() {
        return dailyRepository;
    }

    public DailyRepository getDailyService() {
        return dailyRepository;
    }

    /**
     * Returns the genres repository, which is also returned by getGenreRepository and genres(), so
     * lookups here match Genre by name.
     */
    public ModelRepository getBiographyService() {
        return genres;
    }

    public ModelRepository getAlbumRepository() {
        return albums;
    }

    public ModelRepository getGenreRepository() {
        return genres;
    }

    public ModelRepository getChapterRepository() {
        return chapters;
    }

    /**
     * Returns the listings repository, the same object that listings() returns.
     */
    public ModelRepository getQuoteRepository() {
        return listings;
    }

    public ContentsRepository getContentsRepository() {
        return contentsRepository;
    }

    public SearchRepository getSearchRepository() {
        return searchRepository;
    }

    public ModelRepository listings() {
        return listings;
    }

    public ModelRepository albums() {
        return albums;
    }

    public ModelRepository genres() {
        return genres;
    }

    public ModelRepository sections() {
        return sections;
    }

    public ModelRepository chapters() {
        return chapters;
    }

    public Pictures pictures() {
        return pictures;
    }

    public Settings settings() {
        return settings;
    }

    /** Builds the authors tree; it is posted when ready. */
    public void loadPictures() {
        // Only delegates to the authors CategoryLoader built at construction with a new
        // LoaderConfig; nothing here goes through pictures().
        authors.load();
    }
}
