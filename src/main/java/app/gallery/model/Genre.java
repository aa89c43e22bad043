/*
 * Realm model for a genre whose getters read its fields through realmGet$ accessors. Several
 * getters return one and the same covers list, while tags is the list the presenter turns into
 * grid cells. getBiography packs the name and label into a new PageItem, with 0 as its first
 * argument.
 */
package app.gallery.model;

import app.gallery.page.PageItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_GenreRealmProxyInterface;

/**
 * Realm model. Getters go through the realmGet$ accessors.
 */
public class Genre extends RealmObject implements app_gallery_model_GenreRealmProxyInterface {
    private long genreId;
    private String name;
    private String slug;
    private String label;
    /**
     * Read by getAuthor; like the other links in this class it has no setter.
     */
    private Author author;
    /**
     * Backing list of getPictures, getGenrePictures, getQuranPictures and getCovers; all four
     * return this same list.
     */
    private RealmList covers;
    /**
     * thumbnails, slug and metadata have no named getter.
     */
    private RealmList thumbnails;
    private Metadata metadata;
    private RealmList tags;
    /**
     * Exposed by getChapter; no method here writes it, so on an instance made with new it stays
     * null.
     */
    private Chapter chapter;
    private String code;

    public Genre() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getGenreId() {
        return realmGet$genreId();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public Chapter getChapter() {
        return realmGet$chapter();
    }

    public String getName() {
        return realmGet$name();
    }

    public Author getAuthor() {
        return realmGet$author();
    }

    public String getCode() {
        return realmGet$code();
    }

    /** The text of the movement's biography. */
    public PageItem getBiography() {
        // A fresh PageItem is built on each call from 0, the name as title and the label as text;
        // a null label is handed on as null.
        return new PageItem(0, realmGet$name(), realmGet$label());
    }

    public RealmList getPictures() {
        return realmGet$covers();
    }

    public RealmList getGenrePictures() {
        return realmGet$covers();
    }

    public RealmList getQuranPictures() {
        return realmGet$covers();
    }

    public RealmList getCovers() {
        return realmGet$covers();
    }

    /**
     * Returns tags through realmGet$tags(). The presenter builds the genre grid from this list.
     */
    public RealmList getTags() {
        return realmGet$tags();
    }

    @Override
    public long realmGet$genreId() {
        return genreId;
    }

    @Override
    public Author realmGet$author() {
        return author;
    }

    @Override
    public RealmList realmGet$covers() {
        return covers;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public RealmList realmGet$thumbnails() {
        return thumbnails;
    }

    @Override
    public RealmList realmGet$tags() {
        return tags;
    }

    @Override
    public Metadata realmGet$metadata() {
        return metadata;
    }

    @Override
    public Chapter realmGet$chapter() {
        return chapter;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
