/*
 * Scans every stored Album and keeps those whose title or description contains the text. Both
 * sides are lower-cased with Locale.ROOT, so "RUMI" matches a title "Rumi". The list is returned
 * in an already completed Result.
 */
package services;

import app.gallery.model.Album;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the biographies whose title or description holds a text.
 */
public class SearchRepository {

    public Result search(String type, String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        List<Album> found = new ArrayList<>();
        for (Album album : Realm.getDefaultInstance().where(Album.class).findAll()) {
            if (album.getTitle().toLowerCase(Locale.ROOT).contains(wanted)
                    || album.getDescription().toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(album);
            }
        }
        return Result.of(found);
    }
}
