/*
 * Builds a tree of Section items, at most three levels deep, from the chapters the app database
 * returns in order, and hands it to listeners inside a ListStore. load() keeps the app's shared
 * preferences, resets the items field and submits the single Reloader to the background executor.
 * Its run() calls reload(), which does the database load, then convert(), then publish().
 * publish() makes the ListStore once and afterwards refills and dispatches that same object again.
 */
package app.loader;

import android.content.SharedPreferences;

import base.BaseAuthorLoader;
import base.LoaderConfig;
import contents.Section;
import app.events.EventDispatcher;
import app.factory.AppProviders;
import app.gallery.model.Chapter;
import source.PrefsSource;
import store.ListStore;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

public class PrefsRepository extends BaseAuthorLoader implements PrefsSource {
  private final Reloader reloader;
  private ListStore store;
  private List items = null;
  private SharedPreferences prefs;

  public PrefsRepository(LoaderConfig config) {
    super(config);
    this.reloader = new Reloader();
    this.items = new ArrayList();
  }

  private List convert(List gs) {
    // Top-level and second-level chapters are kept only when sortOrder is non-zero, and
    // grandchildren only when pageNumber is non-zero. Every rating is the view count cast to int.
    List items = new ArrayList();
    for (int t = 0; t < gs.size(); t++) {
      if (((Chapter) gs.get(t)).getSortOrder() != 0) {
        Section parent = new Section();
        parent.title = ((Chapter) gs.get(t)).getTitle();
        parent.rating = (int) ((Chapter) gs.get(t)).getViews();
        // A parent with a non-zero page number and at least one image gets a copy of itself, rated
        // 0, as its first child, ahead of the sub-chapters.
        if (((Chapter) gs.get(t)).getPageNumber() != 0 && ((Chapter) gs.get(t)).getImages() != null && ((Chapter) gs.get(t)).getImages().size() != 0) {
          Section copy = new Section(parent);
          copy.rating = 0;
          parent.children = new ArrayList();
          parent.children.add(copy);
        }
        // Otherwise a children list is made only when images exist, so the adds inside the loop
        // never meet a null list. A parent without images stays childless.
        if ((((Chapter) gs.get(t)).getImages() != null ? ((Chapter) gs.get(t)).getImages().size() : 0) != 0 && parent.children == null) {
          parent.children = new ArrayList();
        }
        if (((Chapter) gs.get(t)).getImages() != null) {
          for (int q = 0; q < ((Chapter) gs.get(t)).getImages().size(); q++) {
            if (((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getSortOrder() != 0) {
              Section child = new Section();
              child.title = ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getTitle();
              child.rating = (int) ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getViews();
              // For a child, the copy rule compares page number with sort order. With sortOrder 2,
              // a pageNumber of 5 adds a copy rated 0, while a pageNumber of 2 or 0 adds none;
              // unlike the parent rule, images are not required.
              if (((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getPageNumber() != 0 && ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getPageNumber() != ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getSortOrder()) {
                Section copy = new Section(child);
                copy.rating = 0;
                child.children = new ArrayList();
                child.children.add(copy);
              }
              if ((((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages() != null ? ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages().size() : 0) != 0 && child.children == null) {
                child.children = new ArrayList();
              }
              if (((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages() != null) {
                for (int m = 0; m < ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages().size(); m++) {
                  if (((Chapter) ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages().get(m)).getPageNumber() != 0) {
                    // Grandchildren carry only a title and a rating and never get children.
                    Section grandchild = new Section();
                    grandchild.title = ((Chapter) ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages().get(m)).getTitle();
                    grandchild.rating = (int) ((Chapter) ((Chapter) ((Chapter) gs.get(t)).getImages().get(q)).getImages().get(m)).getViews();
                    child.children.add(grandchild);
                  }
                }
              }
              parent.children.add(child);
            }
          }
        }
        items.add(parent);
      }
    }
    return items;
  }

  private void reload() {
    List list = AppProviders.provideInstance().getDatabase().loadOrderedChapters();
    publish(convert(list));
  }

  private void publish(List items) {
    if (store == null) {
      store = new ListStore(items);
    } else {
      store.setItems(items);
    }
    EventDispatcher.getInstance().dispatch(store);
  }

  @Override
  public void load() {
    OnelittleAngelApplication app = OnelittleAngelApplication.instance;
    // Kept in the field until clearData() sets it back to null; convert and reload do not read it.
    prefs = app.getSharedPreferences("SharedPreferences", 0);
    // A new list, also after clearData(); convert builds its own, so the published one is left as
    // it is.
    items = new ArrayList();
    app.getExecutors().getBackgroundExecutor().submit(reloader);
  }

  @Override
  public void clearData() {
    // The published list stays inside the ListStore held by store.
    items = null;
    prefs = null;
  }

  private class Reloader implements Runnable {
    @Override
    public void run() {
      reload();
    }
  }
}
