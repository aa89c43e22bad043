/*
 * Holds one ListRepository and one SelectionStore, both created with the component, so repeated
 * getter calls return the same instances.
 */
package di;

import app.loader.ListRepository;

import base.LoaderConfig;

import com.sc.fr.islam.OnelittleAngelApplication;

import services.DataManager;

/**
 * The application's components, built for the running application.
 */
public class AppComponent {
    private final OnelittleAngelApplication application;
    private final ListRepository contentsLoader = new ListRepository(new LoaderConfig());
    private final SelectionStore selectionStore = new SelectionStore();

    public AppComponent(OnelittleAngelApplication application) {
        this.application = application;
    }

    public DataManager getDataManager() {
        // Asked of the application given at construction on every call; nothing is cached here.
        return application.getDataManager();
    }

    /** Builds the books tree; it is posted when ready. */
    public ListRepository getContentsLoader() {
        return contentsLoader;
    }

    public SelectionStore getSelectionStore() {
        return selectionStore;
    }
}
