package app.gallery.model;

import app.gallery.page.PageItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q0_2;

/**
 * Realm model. Getters go through single-letter accessors whose letters map differently from
 * Album's. Here m() is label and n() is name.
 */
public class Genre extends RealmObject implements q0_2 {
    private long genreId;
    private String name;
    private String slug;
    private String label;
    private Author author;
    private RealmList covers;
    /**
     * thumbnails (d()), slug (k()) and metadata (g()) have no named getter.
     */
    private RealmList thumbnails;
    private Metadata metadata;
    private RealmList tags;
    private Chapter chapter;
    private String code;

    public Genre() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getGenreId() {
        return M();
    }

    public String getLabel() {
        return m();
    }

    public Chapter getChapter() {
        return h();
    }

    public String getName() {
        return n();
    }

    public Author getAuthor() {
        return a();
    }

    public String getCode() {
        return c();
    }

    /** The text of the movement's biography. */
    public PageItem getBiography() {
        return new PageItem(0, n(), m());
    }

    public RealmList getPictures() {
        return b();
    }

    public RealmList getGenrePictures() {
        return b();
    }

    public RealmList getQuranPictures() {
        return b();
    }

    public RealmList getCovers() {
        return b();
    }

    /**
     * Returns tags through e(). The presenter builds the genre grid from this list.
     */
    public RealmList getTags() {
        return e();
    }

    @Override
    public long M() {
        return genreId;
    }

    @Override
    public Author a() {
        return author;
    }

    @Override
    public RealmList b() {
        return covers;
    }

    @Override
    public String c() {
        return code;
    }

    @Override
    public RealmList d() {
        return thumbnails;
    }

    @Override
    public RealmList e() {
        return tags;
    }

    @Override
    public Metadata g() {
        return metadata;
    }

    @Override
    public Chapter h() {
        return chapter;
    }

    @Override
    public String k() {
        return slug;
    }

    @Override
    public String m() {
        return label;
    }

    @Override
    public String n() {
        return name;
    }
}
