/*
 * Tests the contents tree that ListRepository builds from bundled data, as delivered through the
 * default EventBus. The test object subscribes itself: load registers it, calls refresh, polls
 * until an ItemsLoadedEvent arrives and then unregisters it, so each call returns the list of one
 * event. The handler keeps a copy in items and the event's own list in published. This lets the
 * last test check that a reload leaves an already published list unchanged.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.events.ItemsLoadedEvent;
import app.models.ContentsItem;

import base.LoaderConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListRepositoryTest {
    private List items;
    private List published;

    @Subscribe
    public void onEvent(ItemsLoadedEvent event) {
        items = new ArrayList(event.getItems());
        published = event.getItems();
    }

    private List load() throws InterruptedException {
        return load(new ListRepository(new LoaderConfig()));
    }

    private List load(ListRepository repository) throws InterruptedException {
        // The reset makes the poll below wait for a new event instead of seeing the previous
        // load's result.
        items = null;
        EventBus.getDefault().register(this);
        repository.refresh();
        // The poll runs at most 100 rounds of 20 ms, about two seconds, and stops early once items
        // is set. Each round runs the tasks queued on the main looper.
        for (int i = 0; i < 100 && items == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The subscriber is unregistered before the assert so that a missing event does not leave
        // it registered, because EventBus rejects a second register call for the same object.
        EventBus.getDefault().unregister(this);
        assertNotNull("no ItemsLoadedEvent", items);
        return items;
    }

    private static ContentsItem child(ContentsItem parent, int index) {
        return (ContentsItem) parent.children.get(index);
    }

    @Test
    public void booksTreeHasThreeLevelsFromTheBundledData() throws Exception {
        List top = load();
        assertEquals(4, top.size());
        ContentsItem schools = (ContentsItem) top.get(1);
        assertEquals("Schools and movements", schools.title);
        ContentsItem sunni = child(schools, 1);
        assertEquals("Sunni", sunni.title);
        ContentsItem ghazali = child(sunni, 0);
        assertEquals("Al-Ghazali", ghazali.title);
        // A leaf has null children, not an empty list, and its entries sit in sections.
        assertNull(ghazali.children);
        assertEquals("Sufi", ((ContentsItem) ghazali.sections.get(0)).title);
    }

    @Test
    public void unratedChaptersAreSkippedAndCopiesComeFirst() throws Exception {
        List top = load();
        ContentsItem companions = (ContentsItem) top.get(0);
        // "Unrated" has no rating and is left out with its sub-chapters.
        assertEquals(2, companions.children.size());
        ContentsItem schools = (ContentsItem) top.get(1);
        // word count 3 differs from the rating 2: a copy rated 3 leads the children
        assertEquals(4, schools.children.size());
        assertEquals("Schools and movements", child(schools, 0).title);
        assertEquals(3, child(schools, 0).rating);
        assertNull(child(schools, 0).children);
        // a child without sub-chapters whose word count differs gets its copy as only child
        ContentsItem umar = child(companions, 1);
        assertEquals(1, umar.children.size());
        assertEquals(2, child(umar, 0).rating);
        assertEquals(2, child(umar, 0).sections.size());
    }

    @Test
    public void clearedLoadersLoadAgainAndLeaveThePublishedListAlone() throws Exception {
        ListRepository repository = new ListRepository(new LoaderConfig());
        // clearData runs before the first load, then two loads run on the same repository. The
        // list from the first event, held in shown, must keep its four entries after the second
        // load.
        repository.clearData();
        assertEquals(4, load(repository).size());
        List shown = published;
        assertEquals(4, load(repository).size());
        assertEquals(4, shown.size());

        // These loaders are only run after being cleared or released, and nothing is asserted
        // beyond their not throwing.
        CategoryLoader authors = new CategoryLoader(new LoaderConfig());
        authors.release();
        authors.load();
        PrefsRepository themes = new PrefsRepository(new LoaderConfig());
        themes.clearData();
        themes.load();
    }
}
