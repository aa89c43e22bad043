/*
 * Holds the loaded content items for the fragment: refresh asks the repository to load, and the
 * resulting ContentsLoadedEvent replaces the list and calls the listener back.
 */
package app.contents.ui;

import app.events.ContentsLoadedEvent;
import presenter.BasePresenter;
import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentsListPresenter extends BasePresenter implements ListDataSource {

    private RetryListener listener;
    /**
     * getItems returns this same instance, so the adapter sees each reload in place.
     */
    private List items;

    public ContentsListPresenter(RetryListener listener) {
        this.listener = listener;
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
        OnelittleAngelApplication.instance.getDataManager().getContentsRepository().loadContents();
    }

    /**
     * MAIN thread mode lets onRetry change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentsLoadedEvent event) {
        // Each load replaces the items.
        items.clear();
        items.addAll(event.getItems());
        listener.onRetry();
    }

}
