package app.gallery.model;

import app.gallery.page.PageItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o0_2;

/**
 * Realm model. Public getters read through the single-letter accessors below, each returning one
 * field: q() albumId, n() title, e() rating, f() tags, d() pictures.
 */
public class Album extends RealmObject implements o0_2 {
    private long albumId;
    private String title;
    private String subtitle;
    private String description;
    private long pageCount;

    private Author author;
    private String publisher;

    /**
     * cover, metadata, pictures, tags and publisher have no named getter. They are reachable only
     * through b(), g(), d(), f() and k().
     */
    private RealmList cover;
    private Metadata metadata;
    private Chapter chapter;
    private RealmList pictures;
    private RealmList tags;
    private RealmList rating;
    private String code;
    private String genreName;

    public Album() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAlbumId() {
        return q();
    }

    /**
     * Writes the field directly, while getTitle reads it back through n().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return n();
    }

    public String getSubtitle() {
        return g0();
    }

    public String getDescription() {
        return m();
    }

    public RealmList getCover() {
        return b();
    }

    public String getCode() {
        return c();
    }

    public Chapter getChapter() {
        return h();
    }

    /**
     * Only delegates to setTitle.
     */
    public void updateTitle(String v) {
        setTitle(v);
    }

    public String getGenreName() {
        return T();
    }

    public Author getAuthor() {
        return a();
    }

    /**
     * Returns the rating list through e(). The presenter builds the album grid from it.
     */
    public RealmList getRating() {
        return e();
    }

    /**
     * The album's own id, which a category item carries.
     */
    public long getChapterId() {
        return q();
    }

    public String getArtist() {
        return a() == null ? null : a().getDisplayName();
    }

    /**
     * The album's pictures.
     */
    public RealmList getViews() {
        return d();
    }

    /** The text of the biography: the album's description, then its author's life. */
    public PageItem getAuthorBiography() {
        return new PageItem(0, n(), m() + (a() == null ? "" : "\n\n" + a().getBio()));
    }

    public RealmList getPictures() {
        return d();
    }

    public RealmList getAlbumPictures() {
        return d();
    }

    public RealmList getPersonalityPictures() {
        return d();
    }

    public RealmList getQuotePictures() {
        return b();
    }

    @Override
    public long E() {
        return pageCount;
    }

    @Override
    public String T() {
        return genreName;
    }

    @Override
    public Author a() {
        return author;
    }

    @Override
    public RealmList b() {
        return cover;
    }

    @Override
    public String c() {
        return code;
    }

    @Override
    public RealmList d() {
        return pictures;
    }

    @Override
    public RealmList e() {
        return rating;
    }

    @Override
    public RealmList f() {
        return tags;
    }

    @Override
    public Metadata g() {
        return metadata;
    }

    @Override
    public String g0() {
        return subtitle;
    }

    @Override
    public Chapter h() {
        return chapter;
    }

    @Override
    public String k() {
        return publisher;
    }

    @Override
    public String m() {
        return description;
    }

    @Override
    public String n() {
        return title;
    }

    @Override
    public long q() {
        return albumId;
    }
}
