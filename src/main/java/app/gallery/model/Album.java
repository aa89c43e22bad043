package app.gallery.model;

import app.gallery.page.PageItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_AlbumRealmProxyInterface;

/**
 * Realm model. Public getters read through the realmGet$ accessors below, each returning one
 * field.
 */
public class Album extends RealmObject implements app_gallery_model_AlbumRealmProxyInterface {
    private long albumId;
    private String title;
    private String subtitle;
    private String description;
    private long pageCount;

    private Author author;
    private String publisher;

    /**
     * cover, metadata, pictures, tags and publisher have no named getter. They are reachable only
     * through their realmGet$ accessors.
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
        return realmGet$albumId();
    }

    /**
     * Writes the field directly, while getTitle reads it back through realmGet$title().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList getCover() {
        return realmGet$cover();
    }

    public String getCode() {
        return realmGet$code();
    }

    public Chapter getChapter() {
        return realmGet$chapter();
    }

    /**
     * Only delegates to setTitle.
     */
    public void updateTitle(String v) {
        setTitle(v);
    }

    public String getGenreName() {
        return realmGet$genreName();
    }

    public Author getAuthor() {
        return realmGet$author();
    }

    /**
     * Returns the rating list through realmGet$rating(). The presenter builds the album grid from it.
     */
    public RealmList getRating() {
        return realmGet$rating();
    }

    /**
     * The album's own id, which a category item carries.
     */
    public long getChapterId() {
        return realmGet$albumId();
    }

    public String getArtist() {
        return realmGet$author() == null ? null : realmGet$author().getDisplayName();
    }

    /**
     * The album's pictures.
     */
    public RealmList getViews() {
        return realmGet$pictures();
    }

    /** The text of the biography: the album's description, then its author's life. */
    public PageItem getAuthorBiography() {
        return new PageItem(0, realmGet$title(), realmGet$description() + (realmGet$author() == null ? "" : "\n\n" + realmGet$author().getBio()));
    }

    public RealmList getPictures() {
        return realmGet$pictures();
    }

    public RealmList getAlbumPictures() {
        return realmGet$pictures();
    }

    public RealmList getPersonalityPictures() {
        return realmGet$pictures();
    }

    public RealmList getQuotePictures() {
        return realmGet$cover();
    }

    @Override
    public long realmGet$pageCount() {
        return pageCount;
    }

    @Override
    public String realmGet$genreName() {
        return genreName;
    }

    @Override
    public Author realmGet$author() {
        return author;
    }

    @Override
    public RealmList realmGet$cover() {
        return cover;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public RealmList realmGet$pictures() {
        return pictures;
    }

    @Override
    public RealmList realmGet$rating() {
        return rating;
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
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public Chapter realmGet$chapter() {
        return chapter;
    }

    @Override
    public String realmGet$publisher() {
        return publisher;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$albumId() {
        return albumId;
    }
}
