/*
 * Process-wide holder of the data access objects, created on first use by getInstance under the
 * class lock so that concurrent first calls still get one hub. Every object is built with the hub
 * and never replaced. Several getters are aliases: getAuthorProvider returns getAlbumDao's object,
 * getPersonProvider returns getGenreDao's, and getRepository and getDatabase share one
 * ChapterRepository.
 */
package services;

import app.data.presentation.PresentationRepository;
import app.data.presentation.RealmPresentationRepository;
import app.data.topic.RealmTopicRepository;
import app.data.topic.TopicRepository;
import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;

/**
 * The data access points of the app, all over the Realm data.
 */
public class ServiceHub {
    private static ServiceHub instance;

    private final PresentationRepository albumDao = new RealmPresentationRepository(null);
    private final TopicRepository genreDao = new RealmTopicRepository(null);
    private final ChapterRepository chapterRepository = new ChapterRepository();
    /**
     * These three AuthorDao instances differ only in the model class they receive: Album, Genre
     * and Chapter.
     */
    private final AuthorDao<Album> personalityDao = new AuthorDao<>(Album.class);
    private final AuthorDao<Genre> quranDao = new AuthorDao<>(Genre.class);
    private final AuthorDao<Chapter> hadithDao = new AuthorDao<>(Chapter.class);
    /**
     * QuoteDao is itself an AuthorDao over Album, separate from personalityDao.
     */
    private final QuoteDao quoteDao = new QuoteDao();

    public static synchronized ServiceHub getInstance() {
        if (instance == null) {
            instance = new ServiceHub();
        }
        return instance;
    }

    public PresentationRepository getAlbumDao() {
        return albumDao;
    }

    public TopicRepository getGenreDao() {
        return genreDao;
    }

    public AuthorDao<Album> getPersonalityDao() {
        return personalityDao;
    }

    public AuthorDao<Genre> getQuranDao() {
        return quranDao;
    }

    public AuthorDao<Chapter> getHadithDao() {
        return hadithDao;
    }

    public QuoteDao getQuoteDao() {
        return quoteDao;
    }

    /** The biographies of the authors, by name. */
    public PresentationRepository getAuthorProvider() {
        return albumDao;
    }

    /** The biographies of the movements, by name. */
    public TopicRepository getPersonProvider() {
        return genreDao;
    }

    public ChapterRepository getRepository() {
        return chapterRepository;
    }

    public ChapterRepository getDatabase() {
        return chapterRepository;
    }
}
