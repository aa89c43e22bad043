/*
 * Realm model for a chapter: plain fields hold its data, a realmGet$ accessor returns each field,
 * public getters read through those accessors, and setters write the fields directly. Each assign
 * method is a one-line wrapper around the matching setter, so both routes end in the same field
 * write. author links to an Author and parent to another Chapter, so chapters can form a chain.
 * Its image data sits in four separate lists: images, coverImage, attachments and illustrations.
 */
package app.gallery.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_gallery_model_ChapterRealmProxyInterface;

/**
 * Realm model. Getters read through the realmGet$ accessors.
 */
public class Chapter extends RealmObject implements app_gallery_model_ChapterRealmProxyInterface {
    private long chapterId;
    private String title;
    private String subtitle;
    /**
     * parent, language, summary, visible, durationSeconds, endOffset, characterCount and bytes
     * have no named getter. They are reachable through their realmGet$ accessors.
     */
    private Chapter parent;
    private String summary;
    private Author author;
    /**
     * Read by getImages and replaced as a whole by setImages or assignImages.
     */
    private RealmList images;
    private String language;
    private long startOffset;
    private long wordCount;
    private long pageNumber;
    private long endOffset;
    private long durationSeconds;
    /**
     * On an instance made with new the Java defaults apply: visible is false, each long is 0, and
     * each string, link and list is null until set.
     */
    private boolean visible;
    /**
     * Set through setSortOrder or assignSortOrder and read by getSortOrder; no method in this
     * class orders chapters by it.
     */
    private long sortOrder;
    private long size;
    private long characterCount;
    /**
     * Backing list of getPictures, getChapterPictures and getHadithPictures, which all return this
     * same list rather than images.
     */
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
        return realmGet$chapterId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public RealmList getPictures() {
        return realmGet$coverImage();
    }

    public RealmList getChapterPictures() {
        return realmGet$coverImage();
    }

    public RealmList getHadithPictures() {
        return realmGet$coverImage();
    }

    public RealmList getImages() {
        return realmGet$images();
    }

    public long getStartOffset() {
        return realmGet$startOffset();
    }

    public long getWordCount() {
        return realmGet$wordCount();
    }

    public long getPageNumber() {
        return realmGet$pageNumber();
    }

    public long getSortOrder() {
        return realmGet$sortOrder();
    }

    /**
     * attachments and illustrations are separate lists from images.
     */
    public RealmList getAttachments() {
        return realmGet$attachments();
    }

    public RealmList getIllustrations() {
        return realmGet$illustrations();
    }

    public RealmList getRating() {
        return realmGet$rating();
    }

    public long getViews() {
        return realmGet$views();
    }

    public long getRevision() {
        return realmGet$revision();
    }

    /**
     * size is a separate field from bytes and characterCount; of the three, only size has a getter
     * and a setter here.
     */
    public long getSize() {
        return realmGet$size();
    }

    public Author getAuthor() {
        return realmGet$author();
    }

    /**
     * Writes the field itself, not through an accessor; getTitle then reads it back through
     * realmGet$title.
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
     * Forwards to setRevision, so after assignRevision(3) getRevision() returns 3; the other
     * assign methods follow the same one-step pattern.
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

    /**
     * Replaces the whole illustrations list; attachments, images and coverImage are left as they
     * were.
     */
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
    public long realmGet$chapterId() {
        return chapterId;
    }

    @Override
    public long realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    /**
     * The visible flag is reachable only through this accessor, and it has no setter in this class
     * either.
     */
    @Override
    public boolean realmGet$visible() {
        return visible;
    }

    @Override
    public RealmList realmGet$images() {
        return images;
    }

    @Override
    public long realmGet$durationSeconds() {
        return durationSeconds;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public long realmGet$endOffset() {
        return endOffset;
    }

    @Override
    public Author realmGet$author() {
        return author;
    }

    @Override
    public RealmList realmGet$rating() {
        return rating;
    }

    @Override
    public long realmGet$bytes() {
        return bytes;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public RealmList realmGet$coverImage() {
        return coverImage;
    }

    @Override
    public long realmGet$characterCount() {
        return characterCount;
    }

    @Override
    public RealmList realmGet$attachments() {
        return attachments;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Returns the parent Chapter; no method here writes parent, so on an instance made with new it
     * stays null.
     */
    @Override
    public Chapter realmGet$parent() {
        return parent;
    }

    @Override
    public RealmList realmGet$illustrations() {
        return illustrations;
    }

    @Override
    public long realmGet$pageNumber() {
        return pageNumber;
    }

    @Override
    public long realmGet$wordCount() {
        return wordCount;
    }

    @Override
    public long realmGet$views() {
        return views;
    }

    @Override
    public long realmGet$revision() {
        return revision;
    }

    @Override
    public long realmGet$startOffset() {
        return startOffset;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }
}
