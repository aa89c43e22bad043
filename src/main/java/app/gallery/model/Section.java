/*
 * Realm model for a section: realmGet$ accessors return its fields and the public getters read
 * through them, while the assign methods forward to setters that write the fields directly. It
 * holds five separate image lists, and the presenter builds its grid from thumbnails. parent links
 * to another Section.
 */
package app.gallery.model;

import io.realm.app_gallery_model_SectionRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model. Getters read through the realmGet$ accessors.
 */
public class Section extends RealmObject implements app_gallery_model_SectionRealmProxyInterface {
    private long sectionId;
    private String title;
    private String subtitle;
    private String slug;
    private long sortOrder;
    /**
     * parent, subtitle, slug, icons and images have no named getter. They are reachable through
     * their realmGet$ accessors.
     */
    private Section parent;
    /**
     * The presenter passes this list to its grid builder as the listings, so buildGrid treats its
     * elements as Listing.
     */
    private RealmList thumbnails;
    private RealmList covers;
    private RealmList images;
    private RealmList icons;
    /**
     * Kept apart from covers; it is written by setCover or assignCover and read by getCover, and
     * it is the only image list here with a setter.
     */
    private RealmList cover;

    public Section() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getSectionId() {
        return realmGet$sectionId();
    }

    public long getSortOrder() {
        return realmGet$sortOrder();
    }

    /**
     * Reads the images list; there is no getImages in this class.
     */
    public RealmList getSectionPictures() {
        return realmGet$images();
    }

    public RealmList getThumbnails() {
        return realmGet$thumbnails();
    }

    /**
     * covers and cover are separate lists.
     */
    public RealmList getCovers() {
        return realmGet$covers();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public RealmList getCover() {
        return realmGet$cover();
    }

    /**
     * assignSectionId(7) calls setSectionId(7), after which getSectionId returns 7 through
     * realmGet$sectionId.
     */
    public void assignSectionId(long id) {
        setSectionId(id);
    }

    public void assignSortOrder(long s) {
        setSortOrder(s);
    }

    public void assignTitle(String t) {
        setTitle(t);
    }

    public void assignCover(RealmList cover) {
        setCover(cover);
    }

    /**
     * The setters write the fields directly and the realmGet$ accessors read those same fields, so
     * on an unmanaged instance a set value is seen by the matching getter.
     */
    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(RealmList cover) {
        this.cover = cover;
    }

    @Override
    public RealmList realmGet$cover() {
        return cover;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public RealmList realmGet$covers() {
        return covers;
    }

    @Override
    public RealmList realmGet$thumbnails() {
        return thumbnails;
    }

    @Override
    public RealmList realmGet$icons() {
        return icons;
    }

    @Override
    public RealmList realmGet$images() {
        return images;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public long realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Returns the parent Section; no method here writes parent, so it stays null on an instance
     * built with new.
     */
    @Override
    public Section realmGet$parent() {
        return parent;
    }

    @Override
    public long realmGet$sectionId() {
        return sectionId;
    }
}
