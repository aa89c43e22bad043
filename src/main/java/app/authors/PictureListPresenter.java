/*
 * Holds the pictures shown by a list screen. refresh asks the application's data manager to load
 * pictures, and these arrive later as a PicturesLoadedEvent delivered on the main thread. The
 * handler adds them to the list that getItems returns, then calls the view's onRetry.
 */
package app.authors;

import org.greenrobot.eventbus.Subscribe;

import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import com.sc.fr.islam.OnelittleAngelApplication;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

import events.PicturesLoadedEvent;

import org.greenrobot.eventbus.ThreadMode;

public class PictureListPresenter extends BasePresenter implements ListDataSource {
    private RetryListener view;
    private List items;

    public PictureListPresenter(RetryListener view) {
        this.view = view;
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
        OnelittleAngelApplication.instance.getComponent().getDataManager().loadPictures();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(PicturesLoadedEvent event) {
        // Appends rather than replaces, so pictures from earlier loads stay in the list.
        items.addAll(event.getPictures());
        view.onRetry();
    }
}
