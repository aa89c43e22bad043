/*
 * Builds a category tree from the repository's chapters on a background thread and publishes it as
 * an event. load() submits the single LoadTask to the background executor, and the task runs
 * loadCategories. loadCategories fetches the chapters, turns them into CategoryItem nodes through
 * buildCategories and hands the list to publishCategories. The first publish creates the
 * CategoryTree and later ones update that same instance; each publish dispatches the tree through
 * the default EventDispatcher. The categories field is reset by load() and cleared by release(),
 * while the tree lives on past release().
 */
package app.loader;

import android.content.Context;

import app.categories.CategoryItem;
import app.categories.CategoryNode;
import app.contents.model.CategoryTree;
import base.BaseAuthorLoader;
import base.LoaderConfig;
import app.events.EventDispatcher;
import app.factory.AppProviders;
import app.gallery.model.Album;
import app.gallery.model.Chapter;
import app.sources.CategorySource;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

public class CategoryLoader extends BaseAuthorLoader implements CategorySource {
    /**
     * Created on the first publish and then updated in place, so listeners receive the same object
     * after every load; it is written only from the background thread.
     */
    private CategoryTree categoryTree;
    private List categories = null;
    /**
     * The same task instance is submitted on every call to load().
     */
    private final LoadTask loadTask = new LoadTask();

    public CategoryLoader(LoaderConfig config)
    {
        super(config);
        categories = new ArrayList();
    }

    @Override
    public void load() {
        OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences",
                                                                Context.MODE_PRIVATE);
        // Each load starts a new list, also after release(); the list already published is left
        // as it is.
        categories = new ArrayList();
        // The build runs off the calling thread, so categoryTree is written from the background
        // thread.
        OnelittleAngelApplication.instance.getExecutors().getBackgroundExecutor().submit(loadTask);
    }

    @Override
    public void release() {
        // Drops only the categories list; categoryTree and any task already submitted are
        // untouched, so a build in progress still publishes.
        categories = null;
    }

    /**
     * Wraps the build and publish so both run on the executor thread rather than on the thread
     * that called load().
     */
    private class LoadTask implements Runnable {
        @Override
        public void run() {
            loadCategories();
        }
    }

    /**
     * Turns chapters into up to three levels of CategoryItem nodes: each chapter, the Chapters in
     * its getImages(), and the Chapters in theirs. A node with revision 0 is skipped together with
     * everything under it. A node gets children only when its image list is non-empty; otherwise
     * its attachments become leaf items. Chapters must be non-null, and every album that is read
     * needs non-null getViews() and getChapter(), since both are dereferenced without a check.
     */
    private List buildCategories(List Chapters)
    {
        List categories = new ArrayList();
        for (int i = 0; i < Chapters.size(); i++)
        {
            // Revision 0 marks a chapter to leave out; for example, chapters with revisions 3, 0
            // and 7 yield two top-level entries.
            if (((Chapter) Chapters.get(i)).getRevision() != 0L)
            {
                CategoryItem master = new CategoryItem();
                master.title = ((Chapter) Chapters.get(i)).getTitle();
                // Revision and start offset are long values narrowed to int, so values outside the
                // int range wrap.
                master.revision = (int) ((Chapter) Chapters.get(i)).getRevision();
                master.startOffset = ((int) ((Chapter) Chapters.get(i)).getStartOffset());
                int size = ((Chapter) Chapters.get(i)).getImages() == null ? 0 : ((Chapter) Chapters.get(i)).getImages().size();
                // children is created only for a non-empty image list; if every image then has
                // revision 0, it stays an empty list and the chapter gets no items either, because
                // the else branch at the end is skipped.
                if ((size != 0) && (master.children == null))
                {
                    master.children = new ArrayList();
                }
                for (int j = 0; j < size; j++)
                {
                    // Second level: an image with revision 0 is skipped together with its own
                    // images.
                    if (((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getRevision() != 0L)
                    {
                        CategoryItem tag1 = new CategoryItem();
                        tag1.title = ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getTitle();
                        tag1.revision = ((int) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getRevision());
                        tag1.startOffset = ((int) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getStartOffset());
                        int latestRevisionSize = ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages() == null ? 0 : ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().size();
                        if ((latestRevisionSize != 0) && (tag1.children == null))
                        {
                            tag1.children = new ArrayList();
                        }
                        // tag1.children is non-null here because this loop only runs when
                        // latestRevisionSize is above zero.
                        for (int k = 0; k < latestRevisionSize; k++) {
                            if (((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getRevision() != 0L) {
                                CategoryNode tag = new CategoryItem();
                                tag.title = ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getTitle();
                                tag.revision = ((int) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getRevision());
                                tag.startOffset = ((int) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getStartOffset());

                                // A third-level node is never given children, so its attachments
                                // become its items whenever the attachment list is non-null;
                                // albums with zero views are left out.
                                if ((((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments() != null) && (tag.children == null)) {
                                    tag.items = new ArrayList();

                                    if (((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments() != null) {
                                        for (int g = 0; g < ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().size(); g++) {
                                            int attachementSize = ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getViews().size();
                                            // Each leaf holds the album's chapter id, the id of
                                            // the chapter returned by getChapter(), the title, the
                                            // artist and the view count, with both ids narrowed to
                                            // int.
                                            if (attachementSize != 0)
                                                tag.items.add(new CategoryItem((int) ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getChapterId(), (int) ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getChapter().getChapterId(), ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getTitle(), ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getArtist(), ((Album) ((Chapter) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getImages().get(k)).getAttachments().get(g)).getViews().size()));
                                        }
                                    }
                                }

                                tag1.children.add(tag);
                            }
                        }

                        // Items are filled only for a second-level node without children, so at
                        // this point a node holds either sub-nodes or album items, not both.
                        if ((((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments() != null) && (tag1.children == null)) {
                            tag1.items = new ArrayList();

                            if (((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments() != null) {
                                for (int k = 0; k < ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().size(); k++) {
                                    int myViewCount = ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getViews().size();
                                    if (myViewCount != 0)
                                        tag1.items.add(new CategoryItem((int) ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getChapterId(), (int) ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getChapter().getChapterId(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getTitle(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getArtist(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getViews().size()));
                                }
                            }
                        }

                        // Example: revision 12 with start offset 5 adds an extra entry with
                        // revision 5 ahead of the children; a start offset of 0 or 12 adds none.
                        if (tag1.children != null && ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getStartOffset() != 0 && ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getRevision() != ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getStartOffset()) {
                            // leading entry that points at the start offset instead of the revision
                            CategoryNode revisionTags = new CategoryItem(tag1);
                            revisionTags.revision = ((int) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getStartOffset());
                            if (tag1.children == null) {
                                tag1.children = new ArrayList();
                            }

                            // Inserting at index 0 shifts the sub-nodes already added by one, so
                            // this entry always comes first.
                            tag1.children.add(0, revisionTags);

                            // The entry receives tag1's own attachments as items only when its
                            // children is null after being built from tag1, so the
                            // CategoryItem(tag1) constructor decides whether this branch runs.
                            if (((CategoryNode) tag1.children.get(0)).children == null) {
                                ((CategoryNode) tag1.children.get(0)).items = new ArrayList();

                                if (((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments() != null)
                                    for (int k = 0; k < ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().size(); k++) {
                                        int myViewCount = ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getViews().size();
                                        if(myViewCount != 0)
                                            ((CategoryNode) tag1.children.get(0)).items.add(new CategoryItem((int) ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getChapterId(), (int) ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getChapter().getChapterId(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getTitle(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getArtist(), ((Album) ((Chapter) ((Chapter) Chapters.get(i)).getImages().get(j)).getAttachments().get(k)).getViews().size()));
                                    }
                            }
                        }

                        // master.children is non-null here since this loop only runs when size is
                        // above zero.
                        master.children.add(tag1);
                    }
                }

                // A chapter with children gets a leading start-offset entry under the same rule as
                // the second level; a chapter without children gets its attachments as items
                // instead.
                if (master.children != null) {
                    // Example: start offset 40 with revision 41 adds an entry with revision 40 at
                    // index 0; start offset 0 or 41 adds none.
                    if (((Chapter) Chapters.get(i)).getStartOffset() != 0 && ((Chapter) Chapters.get(i)).getRevision() != ((Chapter) Chapters.get(i)).getStartOffset()) {
                        // leading entry that points at the start offset instead of the revision
                        CategoryNode revisionTags = new CategoryItem(master);
                        revisionTags.revision = ((int) ((Chapter) Chapters.get(i)).getStartOffset());
                        if (master.children == null) {
                            master.children = new ArrayList();
                        }

                        master.children.add(0, revisionTags);

                        // Like the second level, the leading entry is filled with the chapter's
                        // non-empty-view albums only when it has no children.
                        if (((CategoryNode) master.children.get(0)).children == null) {
                            ((CategoryNode) master.children.get(0)).items = new ArrayList();

                            if (((Chapter) Chapters.get(i)).getAttachments() != null)
                                for (int k = 0; k < ((Chapter) Chapters.get(i)).getAttachments().size(); k++) {
                                    int myViewCount = ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getViews().size();
                                    if(myViewCount != 0)
                                        ((CategoryNode) master.children.get(0)).items.add(new CategoryItem((int) ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getChapterId(), (int) ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getChapter().getChapterId(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getTitle(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getArtist(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getViews().size()));
                                }
                        }
                    }
                } else {
                    // Here items is always created, even when the chapter has no attachments, so a
                    // childless chapter ends with an empty list rather than null.
                    master.items = new ArrayList();
                    if(((Chapter) Chapters.get(i)).getAttachments() != null)
                        for (int k = 0; k < ((Chapter) Chapters.get(i)).getAttachments().size(); k++)
                        {
                            int myViewCount = ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getViews().size();
                            if(myViewCount != 0)
                                master.items.add(new CategoryItem((int) ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getChapterId(), (int) ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getChapter().getChapterId(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getTitle(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getArtist(), ((Album) ((Chapter) Chapters.get(i)).getAttachments().get(k)).getViews().size()));
                        }
                }

                // The chapter is added after its whole subtree is built, so included chapters keep
                // their input order.
                categories.add(master);
            }
        }

        // Each build returns its own list, so a later load never changes what the tree holds.
        return categories;
    }

    private void loadCategories()
    {
        // Runs on the executor thread; the repository's chapter list is read once per load.
        List categories = buildCategories(AppProviders.provideInstance().getRepository().getChapters());

        publishCategories(categories);
    }

    private void publishCategories(List categories) {
        // The first publish wraps the list in a new tree; later publishes pass the new list to
        // update() on the same instance.
        if (this.categoryTree == null) {
            this.categoryTree = new CategoryTree(categories);
        } else {
            this.categoryTree.update(categories);
        }

        // Dispatch happens on the background thread that ran the build, after the tree holds the
        // new list.
        EventDispatcher.getDefault().dispatch(categoryTree);
    }
}
