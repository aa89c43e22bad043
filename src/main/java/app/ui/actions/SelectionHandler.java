/*
 * Passes each selected value, unchanged, to the selection store reached through the application
 * instance's component.
 */
package app.ui.actions;

import com.sc.fr.islam.OnelittleAngelApplication;

import presenter.BasePresenter;

public class SelectionHandler extends BasePresenter implements SelectionListener {
    public SelectionHandler(SelectionView view) {
    }

    @Override
    public void select(int i) {
        OnelittleAngelApplication.instance.getAppComponent().getSelectionStore().setSelection(i);
    }
}
