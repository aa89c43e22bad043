package app.tablecontents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.ItemsLoadedEvent;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;
import presenter.BasePresenter;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects loaded items and notifies the callback; items is never null after construction.
 */
public class TableContentsModel extends BasePresenter implements ListDataSource {

    private List items;
    private RetryListener callback;

    public TableContentsModel(RetryListener callback) {
        this.callback = callback;
        if (items == null) {
            items = new ArrayList();
        }
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public void refresh() {
        OnelittleAngelApplication.instance.getComponent().getContentsLoader().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ItemsLoadedEvent items) {
        // Each load replaces the items, since every tab's refresh reloads the shared loader.
        // Delivery is on the main thread, before the callback runs.
        this.items.clear();
        this.items.addAll(items.getItems());
        this.callback.onRetry();
    }
}
