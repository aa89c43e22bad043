package tablesource;

import app.events.ItemsLoadedEvent;
import app.tablecontents.TableContentsModel;
import app.ui.fragments.RetryListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The movements tab's table of contents: the same chapters as the books, with the movements
 * (genres) at their leaves. Each load replaces the items, since the books load them too.
 */
public class TableContentsSource extends TableContentsModel {

    public TableContentsSource(RetryListener listener) {
        super(listener);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemsLoadedEvent event) {
        getItems().clear();
        super.onEvent(event);
    }
}
