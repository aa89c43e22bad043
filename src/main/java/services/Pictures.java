/*
 * Turns a kind and a name into a list of bitmaps. infoOf reads the item's PictureInfo list from
 * Realm, download builds each picture's address under AUTHOR_PICTURES and fetches them one after
 * another in a background Result, and findByFilter caches that Result per kind and name. Callbacks
 * on the returned Result get the whole list only once every picture has arrived.
 */
package services;

import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;
import app.gallery.model.PictureInfo;
import app.gallery.model.Section;

import com.sc.fr.islam.OnelittleAngelApplication;
import com.sc.fr.islam.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * The pictures of an album, genre, section or chapter, as bitmaps from the picture host.
 */
public class Pictures {
    /**
     * Keyed by entity + "/" + name, so kind K and name Umar give K/Umar. Entries are never
     * removed, so a finished Result, including one that ended in an error, is handed out again.
     */
    private final Map<String, Result> loads = new HashMap<>();

    /** The stored pictures of the item of that kind (one of the *_entity strings) and name. */
    private static List infoOf(String entity, String name) {
        Realm realm = Realm.getDefaultInstance();
        if (entity.equals(OnelittleAngelApplication.instance.getString(R.string.album_entity))) {
            Album album = realm.where(Album.class).equalTo("title", name).findFirst();
            return album == null ? new ArrayList() : album.getAlbumPictures();
        }
        if (entity.equals(OnelittleAngelApplication.instance.getString(R.string.genre_entity))) {
            Genre genre = realm.where(Genre.class).equalTo("name", name).findFirst();
            return genre == null ? new ArrayList() : genre.getGenrePictures();
        }
        if (entity.equals(OnelittleAngelApplication.instance.getString(R.string.section_entity))) {
            Section section = realm.where(Section.class).equalTo("title", name).findFirst();
            return section == null ? new ArrayList() : section.getSectionPictures();
        }
        // Any kind that is not the album, genre or section string, including an unknown one, is
        // looked up as a chapter by title.
        Chapter chapter = realm.where(Chapter.class).equalTo("title", name).findFirst();
        return chapter == null ? new ArrayList() : chapter.getChapterPictures();
    }

    /** The download of an item's pictures; a second request for the item gets the same one. */
    public Result findByFilter(String entity, String name) {
        // infoOf runs on the calling thread the first time a key is seen; the downloads happen
        // later in the background.
        return loads.computeIfAbsent(entity + "/" + name, key -> download(infoOf(entity, name)));
    }

    private static Result download(List pictures) {
        return Result.load(() -> {
            List bitmaps = new ArrayList();
            for (Object picture : pictures) {
                PictureInfo info = (PictureInfo) picture;
                // A picture with small name umar, id 3 and extension jpg is fetched as
                // AUTHOR_PICTURES + "umar_3.jpg". If any one download throws, the whole Result
                // ends with a LoadError.
                bitmaps.add(PictureHost.download(PictureHost.AUTHOR_PICTURES + info.getNameSmall() + "_"
                        + info.getIdPicture() + "." + info.getExtension()));
            }
            return bitmaps;
        });
    }
}
