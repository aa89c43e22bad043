package app.gallery.model;

import io.realm.E0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model. Getters read through single-letter accessors: v() sectionId, p() sortOrder, t()
 * title, e() thumbnails, A() cover, b() covers.
 */
public class Section extends RealmObject implements E0_2 {
    private long sectionId;
    private String title;
    private String subtitle;
    private String slug;
    private long sortOrder;
    /**
     * parent, subtitle, slug, icons and images have no named getter. They are reachable through
     * t0(), a(), l(), f() and i().
     */
    private Section parent;
    private RealmList thumbnails;
    private RealmList covers;
    private RealmList images;
    private RealmList icons;
    private RealmList cover;

    public Section() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getSectionId() {
        return v();
    }

    public long getSortOrder() {
        return p();
    }

    /**
     * The presenter builds the section grid from this list.
     */
    public RealmList getSectionPictures() {
        return i();
    }

    public RealmList getThumbnails() {
        return e();
    }

    /**
     * covers and cover are separate lists. getCovers reads b(), while getCover reads A().
     */
    public RealmList getCovers() {
        return b();
    }

    public String getTitle() {
        return t();
    }

    public RealmList getCover() {
        return A();
    }

    /**
     * Each assign method only delegates to its matching setter.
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
    public RealmList A() {
        return cover;
    }

    @Override
    public String a() {
        return subtitle;
    }

    @Override
    public RealmList b() {
        return covers;
    }

    @Override
    public RealmList e() {
        return thumbnails;
    }

    @Override
    public RealmList f() {
        return icons;
    }

    @Override
    public RealmList i() {
        return images;
    }

    @Override
    public String l() {
        return slug;
    }

    @Override
    public long p() {
        return sortOrder;
    }

    @Override
    public String t() {
        return title;
    }

    @Override
    public Section t0() {
        return parent;
    }

    @Override
    public long v() {
        return sectionId;
    }
}
