package app.gallery.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w0_2;

/**
 * Realm model. Getters read through single-letter accessors with their own mapping. h() is title
 * here, whereas in Album h() returns a chapter. b() is rating, and d() is coverImage.
 */
public class Chapter extends RealmObject implements w0_2 {
    private long chapterId;
    private String title;
    private String subtitle;
    /**
     * parent, language, summary, visible, durationSeconds, endOffset, characterCount and bytes
     * have no named getter. They are reachable through h0(), K(), y0(), N(), V(), X(), d0() and
     * b0().
     */
    private Chapter parent;
    private String summary;
    private Author author;
    private RealmList images;
    private String language;
    private long startOffset;
    private long wordCount;
    private long pageNumber;
    private long endOffset;
    private long durationSeconds;
    private boolean visible;
    private long sortOrder;
    private long size;
    private long characterCount;
    private RealmList coverImage;
    private RealmList attachments;
    private RealmList illustrations;
    private RealmList rating;
    private long views;
    private long revision;
    private long bytes;


    public Chapter() {
        // Managed proxies get their Realm context injected here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getChapterId() {
        return B();
    }

    /**
     * The presenter looks up a chapter's listings by this title.
     */
    public String getTitle() {
        return h();
    }

    public RealmList getPictures() {
        return d();
    }

    public RealmList getChapterPictures() {
        return d();
    }

    public RealmList getHadithPictures() {
        return d();
    }

    public RealmList getImages() {
        return S();
    }

    public long getStartOffset() {
        return x0();
    }

    public long getWordCount() {
        return p0();
    }

    public long getPageNumber() {
        return p();
    }

    public long getSortOrder() {
        return J();
    }

    /**
     * attachments come from f() and illustrations from i(). Both are separate from images, which
     * comes from S().
     */
    public RealmList getAttachments() {
        return f();
    }

    public RealmList getIllustrations() {
        return i();
    }

    public RealmList getRating() {
        return b();
    }

    public long getViews() {
        return u0();
    }

    public long getRevision() {
        return w0();
    }

    public long getSize() {
        return W();
    }

    public Author getAuthor() {
        return a();
    }

    /**
     * Setters write fields directly, while getters read them back through the accessors.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(RealmList images) {
        this.images = images;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setWordCount(long wordCount) {
        this.wordCount = wordCount;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Each assign method below only delegates to its matching setter.
     */
    public void assignRevision(long r) {
        setRevision(r);
    }

    public void assignViews(long v) {
        setViews(v);
    }

    public void assignPageNumber(long p) {
        setPageNumber(p);
    }

    public void assignWordCount(long w) {
        setWordCount(w);
    }

    public void assignTitle(String v) {
        setTitle(v);
    }

    public void assignImages(RealmList i) {
        setImages(i);
    }

    public void assignStartOffset(long offset) {
        setStartOffset(offset);
    }

    public void assignSortOrder(long s) {
        setSortOrder(s);
    }

    public void assignSize(long s) {
        setSize(s);
    }

    public void assignIllustrations(RealmList i) {
        setIllustrations(i);
    }

    public void setIllustrations(RealmList illustrations) {
        this.illustrations = illustrations;
    }

    public void assignAttachments(RealmList a) {
        setAttachments(a);
    }

    public void setAttachments(RealmList attachments) {
        this.attachments = attachments;
    }

    @Override
    public long B() {
        return chapterId;
    }

    @Override
    public long J() {
        return sortOrder;
    }

    @Override
    public String K() {
        return language;
    }

    @Override
    public boolean N() {
        return visible;
    }

    @Override
    public RealmList S() {
        return images;
    }

    @Override
    public long V() {
        return durationSeconds;
    }

    @Override
    public long W() {
        return size;
    }

    @Override
    public long X() {
        return endOffset;
    }

    @Override
    public Author a() {
        return author;
    }

    @Override
    public RealmList b() {
        return rating;
    }

    @Override
    public long b0() {
        return bytes;
    }

    @Override
    public String c() {
        return subtitle;
    }

    @Override
    public RealmList d() {
        return coverImage;
    }

    @Override
    public long d0() {
        return characterCount;
    }

    @Override
    public RealmList f() {
        return attachments;
    }

    @Override
    public String h() {
        return title;
    }

    @Override
    public Chapter h0() {
        return parent;
    }

    @Override
    public RealmList i() {
        return illustrations;
    }

    @Override
    public long p() {
        return pageNumber;
    }

    @Override
    public long p0() {
        return wordCount;
    }

    @Override
    public long u0() {
        return views;
    }

    @Override
    public long w0() {
        return revision;
    }

    @Override
    public long x0() {
        return startOffset;
    }

    @Override
    public String y0() {
        return summary;
    }
}
