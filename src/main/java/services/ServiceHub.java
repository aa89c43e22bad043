package services;

import app.data.presentation.PresentationRepository;
import app.data.presentation.RealmPresentationRepository;
import app.data.topic.RealmTopicRepository;
import app.data.topic.TopicRepository;

/**
 * The data access points of the app, all over the Realm data.
 */
public class ServiceHub {
    private static ServiceHub instance;

    private final PresentationRepository albumDao = new RealmPresentationRepository(null);
    private final TopicRepository genreDao = new RealmTopicRepository(null);
    private final ChapterRepository chapterRepository = new ChapterRepository();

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

    public ChapterRepository getRepository() {
        return chapterRepository;
    }

    public ChapterRepository getDatabase() {
        return chapterRepository;
    }
}
