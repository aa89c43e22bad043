/*
 * Loads list items through the contents repository and keeps whichever result was applied last for
 * getItems. Each load method runs a repository query named by a string resource, passing the
 * category, and its then callback hands the result to applyResult, which replaces the whole list.
 * Until a result arrives, getItems returns the initial empty list.
 */
package app.fragments;

import com.sc.fr.islam.OnelittleAngelApplication;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ListPresenter extends BasePresenter implements ListSource {
    private boolean loading = false;
    private List items = new ArrayList();

    public ListPresenter(ListFragmentView fr) {
    }

    /**
     * Static step used by the query callbacks to replace s's list with data.
     */
    public static void applyResult(ListPresenter s, List data) {
        s.setItems(data);
    }

    private void setItems(List data) {
        items = data;
    }

    @Override
    public void loadSource(String mCategory) {
        loading = true;

        OnelittleAngelApplication.instance.getDataManager().getContentsRepository().query(OnelittleAngelApplication.instance.getResources().getString(2131689513), mCategory).then(o -> applyResult(this, (List) o));
    }

    @Override
    public void loadFilter(String mCategory) {
        loading = true;

        OnelittleAngelApplication.instance.getDataManager().getContentsRepository().query(OnelittleAngelApplication.instance.getResources().getString(2131689578), mCategory).then(o -> applyResult(this, (List) o));
    }

    @Override
    public List getItems(){
        return items;
    }

    @Override
    public void loadSort(String mCategory){
        loading = true;

        OnelittleAngelApplication.instance.getDataManager().getContentsRepository().query(OnelittleAngelApplication.instance.getResources().getString(2131689505), mCategory).then(o -> applyResult(this, (List) o));
    }
}
