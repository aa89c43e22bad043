/*
 * Checks the repositories and a direct query against the in-memory Realm: a lookup by a plain
 * field, a lookup by id, a dotted path through a linked object, and a count of all Albums. Every
 * expectation rests on the bundled data file, and getDefaultInstance throws unless Realm.init has
 * already run.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.data.presentation.RealmPresentationRepository;
import app.gallery.model.Album;
import app.gallery.model.Genre;
import app.gallery.model.PictureInfo;
import app.repository.PictureRealmRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmQueryTest {

    @Test
    public void repositoriesFindByFieldAndLinkedField() {
        Album umar = new RealmPresentationRepository(null).findByName("Umar");
        assertEquals(302, umar.getAlbumId());
        assertEquals("Umar", umar.getArtist());
        assertNull(new RealmPresentationRepository(null).findByName("Nobody"));
        PictureInfo picture = new PictureRealmRepository(null).findPicture(102);
        assertEquals("umar", picture.getNameSmall());
        // Genre holds no title of its own; "chapter.title" follows its chapter link and compares
        // that Chapter's title.
        Genre sufi = (Genre) Realm.getDefaultInstance().where(Genre.class).equalTo("chapter.title", "Sufi").findFirst();
        assertEquals("Sufi", sufi.getName());
        assertEquals(4, Realm.getDefaultInstance().where(Album.class).findAll().size());
    }
}
