package tablesource;

import app.events.ItemsLoadedEvent;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import com.sc.fr.islam.OnelittleAngelApplication;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The movements tab's table of contents: the chapters with the movements (genres) at their
 * leaves. Each load replaces the items.
 */
public class TableContentsSource extends BasePresenter implements ListDataSource {
    private final RetryListener listener;
    private final List items = new ArrayList();

    public TableContentsSource(RetryListener listener) {
        this.listener = listener;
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
    public void onEvent(ItemsLoadedEvent event) {
        items.clear();
        items.addAll(event.getItems());
        listener.onRetry();
    }
}
