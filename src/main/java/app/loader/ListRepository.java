/*
 * Turns the chapters loaded from the app database into a tree of ChapterEntry items, at most three
 * levels deep, and hands the result to listeners as an event. refresh() resets the items field and
 * submits the single Reloader to the background executor. Its run() calls reload(), which loads
 * the chapters, passes them through convert() and then publish(). publish() creates one
 * ItemsLoadedEvent on first use, and after that it puts each new list into that same object before
 * dispatching it, so every dispatch carries one shared event instance.
 */
package app.loader;

import base.BaseAuthorLoader;
import base.LoaderConfig;
import contents.ChapterEntry;
import app.models.ContentsItem;
import app.events.EventDispatcher;
import app.factory.AppProviders;
import app.gallery.model.Chapter;
import app.gallery.model.Genre;
import source.ContentSource;
import app.events.ItemsLoadedEvent;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

public class ListRepository extends BaseAuthorLoader implements ContentSource {
  /**
   * One Runnable is created in the constructor and submitted again on every refresh.
   */
  private final Reloader reloader;
  /**
   * Stays null until the first publish. After that the same event object is refilled and
   * dispatched again, so a listener that keeps it sees the newest list.
   */
  private ItemsLoadedEvent store;
  /**
   * Started anew by each refresh; convert builds and returns a list of its own, so a published list
   * is never emptied or appended to by a later reload.
   */
  private List items = null;

  public ListRepository(LoaderConfig config) {
    super(config);
    this.reloader = new Reloader();
    this.items = new ArrayList();
  }

  // Builds up to three levels of entries from the stored chapters; leaves get their sections.
  private List convert(List gs) {
    // Only chapters whose rating list is non-empty become top-level entries. An entry's rating is
    // the size of that list, not a stored number. Ids and word counts are cast to int, which keeps
    // only the low 32 bits of larger values.
    List items = new ArrayList();
    for (int m = 0; m < gs.size(); m++) {
      if (((Chapter) gs.get(m)).getRating().size() != 0) {
        ChapterEntry parent = new ChapterEntry();
        parent.id = (int) ((Chapter) gs.get(m)).getChapterId();
        parent.title = ((Chapter) gs.get(m)).getTitle();
        parent.rating = ((Chapter) gs.get(m)).getRating().size();
        parent.wordCount = (int) ((Chapter) gs.get(m)).getWordCount();
        // A children list exists only when the chapter has at least one image. The image loop runs
        // only while that list is non-null, so a chapter with null or empty images goes to the
        // sections branch further down.
        if ((((Chapter) gs.get(m)).getImages() != null ? ((Chapter) gs.get(m)).getImages().size() : 0) != 0 && parent.children == null) {
          parent.children = new ArrayList();
        }
        for (int r = 0; parent.children != null && r < ((Chapter) gs.get(m)).getImages().size(); r++) {
          // Sub-chapters with an empty rating list are dropped. A parent whose images all fail
          // this test keeps an empty children list and then gets no sections of its own.
          if (((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getRating().size() != 0) {
            ChapterEntry child = new ChapterEntry();
            child.id = (int) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getChapterId();
            child.title = ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getTitle();
            child.rating = ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getRating().size();
            child.wordCount = (int) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getWordCount();
            if ((((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages() != null ? ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().size() : 0) != 0 && child.children == null) {
              child.children = new ArrayList();
            }
            for (int k = 0; child.children != null && k < ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().size(); k++) {
              // Grandchildren use the same rating filter and form the deepest level; nothing below
              // them is read.
              if (((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getRating().size() != 0) {
                ContentsItem grandchild = new ChapterEntry();
                grandchild.id = (int) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getChapterId();
                grandchild.title = ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getTitle();
                grandchild.rating = ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getRating().size();
                grandchild.wordCount = (int) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getWordCount();
                // A grandchild gets sections whenever its illustrations list is non-null. With
                // null illustrations its sections stay unset.
                if (((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations() != null && grandchild.children == null) {
                  grandchild.sections = new ArrayList();
                  if (((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations() != null) {
                    for (int t = 0; t < ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().size(); t++) {
                      // Only genres with at least one tag become sections. Each section takes the
                      // genre id, the id of the genre's chapter, the name and the tag count; for
                      // example, a genre with 4 tags yields a section whose count is 4.
                      if (((Genre) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().get(t)).getTags().size() != 0) {
                        long genreId = ((Genre) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().get(t)).getGenreId();
                        long chapterId = ((Genre) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().get(t)).getChapter().getChapterId();
                        String name = ((Genre) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().get(t)).getName();
                        int tagCount = ((Genre) ((Chapter) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getImages().get(k)).getIllustrations().get(t)).getTags().size();
                        int sectionId = (int) genreId;
                        int sectionChapterId = (int) chapterId;
                        ChapterEntry section = new ChapterEntry(sectionId, sectionChapterId, name, null, tagCount);
                        grandchild.sections.add(section);
                      }
                    }
                  }
                }
                child.children.add(grandchild);
              }
            }
            // A child gets sections only when it ended with no children list, that is, when it had
            // null or empty images. A child with images keeps its genres off itself.
            if (((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations() != null && child.children == null) {
              child.sections = new ArrayList();
              if (((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations() != null) {
                for (int h = 0; h < ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().size(); h++) {
                  if (((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(h)).getTags().size() != 0) {
                    long genreId = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(h)).getGenreId();
                    long chapterId = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(h)).getChapter().getChapterId();
                    String name = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(h)).getName();
                    int tagCount = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(h)).getTags().size();
                    int sectionId = (int) genreId;
                    int sectionChapterId = (int) chapterId;
                    ChapterEntry section = new ChapterEntry(sectionId, sectionChapterId, name, null, tagCount);
                    child.sections.add(section);
                  }
                }
              }
            }
            // When the word count is non-zero and differs from the rating count, a copy of the
            // child is put first among its children, with its rating set to the word count. For
            // example, 3 ratings and 5 words adds a copy rated 5, while 3 ratings and 3 words, or
            // 0 words, adds none.
            if (!(((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getWordCount() == 0 || ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getRating().size() == ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getWordCount())) {
              ContentsItem copy = new ChapterEntry(child);
              copy.rating = (int) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getWordCount();
              // A child without images has no list yet, so one is made here to hold the copy.
              if (child.children == null) {
                child.children = new ArrayList();
              }
              child.children.add(0, copy);
              // If the copy has no children list, it receives sections from the child's genres
              // that have tags. Its sections list is created even when the child's illustrations
              // are null, leaving it empty in that case.
              if (((ContentsItem) child.children.get(0)).children == null) {
                ((ContentsItem) child.children.get(0)).sections = new ArrayList();
                if (((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations() != null) {
                  for (int n = 0; n < ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().size(); n++) {
                    if (((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(n)).getTags().size() != 0) {
                      long genreId = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(n)).getGenreId();
                      long chapterId = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(n)).getChapter().getChapterId();
                      String name = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(n)).getName();
                      int tagCount = ((Genre) ((Chapter) ((Chapter) gs.get(m)).getImages().get(r)).getIllustrations().get(n)).getTags().size();
                      int sectionId = (int) genreId;
                      int sectionChapterId = (int) chapterId;
                      ChapterEntry section = new ChapterEntry(sectionId, sectionChapterId, name, null, tagCount);
                      ((ContentsItem) child.children.get(0)).sections.add(section);
                    }
                  }
                }
              }
            }
            // The child is added only after its copy and its grandchildren are in place.
            parent.children.add(child);
          }
        }
        // Only parents that had images reach the copy step; a parent without images takes the else
        // branch.
        if (parent.children != null) {
          // The same rule applies as for children: 2 ratings and 7 words put a copy rated 7 at
          // index 0, ahead of the sub-chapter entries.
          if (!(((Chapter) gs.get(m)).getWordCount() == 0 || ((Chapter) gs.get(m)).getRating().size() == ((Chapter) gs.get(m)).getWordCount())) {
            ContentsItem copy = new ChapterEntry(parent);
            copy.rating = (int) ((Chapter) gs.get(m)).getWordCount();
            if (parent.children == null) {
              parent.children = new ArrayList();
            }
            parent.children.add(0, copy);
            if (((ContentsItem) parent.children.get(0)).children == null) {
              ((ContentsItem) parent.children.get(0)).sections = new ArrayList();
              if (((Chapter) gs.get(m)).getIllustrations() != null) {
                for (int n = 0; n < ((Chapter) gs.get(m)).getIllustrations().size(); n++) {
                  if (((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getTags().size() != 0) {
                    long genreId = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getGenreId();
                    long chapterId = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getChapter().getChapterId();
                    String name = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getName();
                    int tagCount = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getTags().size();
                    int sectionId = (int) genreId;
                    int sectionChapterId = (int) chapterId;
                    ChapterEntry section = new ChapterEntry(sectionId, sectionChapterId, name, null, tagCount);
                    ((ContentsItem) parent.children.get(0)).sections.add(section);
                  }
                }
              }
            }
          }
        } else {
          // The list is created before the null check, so a parent without images always has a
          // non-null, possibly empty, sections list.
          parent.sections = new ArrayList();
          if (((Chapter) gs.get(m)).getIllustrations() != null) {
            for (int n = 0; n < ((Chapter) gs.get(m)).getIllustrations().size(); n++) {
              if (((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getTags().size() != 0) {
                long genreId = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getGenreId();
                long chapterId = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getChapter().getChapterId();
                String name = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getName();
                int tagCount = ((Genre) ((Chapter) gs.get(m)).getIllustrations().get(n)).getTags().size();
                int sectionId = (int) genreId;
                int sectionChapterId = (int) chapterId;
                ChapterEntry section = new ChapterEntry(sectionId, sectionChapterId, name, null, tagCount);
                parent.sections.add(section);
              }
            }
          }
        }
        // Entries keep the database order of the chapters that passed the rating filter.
        items.add(parent);
      }
    }
    return items;
  }

  private void reload() {
    // Runs on the background executor thread through Reloader, so the database load, the
    // conversion and the dispatch() call all happen off the thread that called refresh().
    List list = AppProviders.provideInstance().getDatabase().loadChapters();
    publish(convert(list));
  }

  private void publish(List items) {
    // The event is built once around the first list. Later calls only swap its items before it is
    // dispatched again.
    if (store == null) {
      store = new ItemsLoadedEvent(items);
    } else {
      store.setItems(items);
    }
    EventDispatcher.getInstance().dispatch(store);
  }

  @Override
  public void clearData() {
    // This only drops the field. The last published list stays inside the event held by store.
    items = null;
  }

  @Override
  public void refresh() {
    OnelittleAngelApplication app = OnelittleAngelApplication.instance;
    app.getSharedPreferences("SharedPreferences", 0);
    // A new list, also after clearData(); the one already published is left as it is.
    items = new ArrayList();
    // Returns at once, and the new list reaches listeners only when reload() later dispatches the
    // event. Each call submits the same Reloader again.
    app.getExecutors().getBackgroundExecutor().submit(reloader);
  }

  /**
   * Lets the private reload() be handed to the executor as a task.
   */
  private class Reloader implements Runnable {
    @Override
    public void run() {
      reload();
    }
  }
}
