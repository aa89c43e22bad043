/*
 * Static factory methods that each take one parameter object or listener and return a new concrete
 * implementation typed as its interface. Callers get back the interface type, so which class backs
 * it is decided only here. Every call builds a fresh instance and nothing is cached or shared
 * between calls, so two calls with the same argument give two independent objects.
 */
package app.factory;

import app.gallery.presenter.GalleryPresenter;
import app.gallery.presenter.GalleryView;
import app.gallery.presenter.GridListener;

import content.ContentSource;
import content.ContentSourceImpl;
import content.ContentSourceParams;

import operator.Operator;
import operator.OperatorImpl;
import operator.OperatorParams;

import app.ui.fragments.ListDataSource;
import app.ui.fragments.RetryListener;

import app.authors.PictureListPresenter;

import app.tablecontents.TableContentsModel;

import tablesource.TableContentsSource;

import app.contents.ui.ContentsListPresenter;

import app.home.DailyContentLoader;
import app.home.DailyContent;
import app.home.HomePageView;

import presenter.ContentCallback;
import presenter.ContentView;
import presenter.ContentPresenter;

import app.fragments.ListFragmentView;
import app.fragments.ListPresenter;
import app.fragments.ListSource;

import disposable.Disposable;
import disposable.DisposableImpl;
import disposable.DisposableParams;

import app.ui.actions.SelectionHandler;
import app.ui.actions.SelectionListener;
import app.ui.actions.SelectionView;

/**
 * Abstract and holding only static members, so it acts as a namespace rather than a base type to
 * extend.
 */
public abstract class AdapterFactory {

    public static ContentSource provideContentSource(ContentSourceParams sourceParams) {
        return new ContentSourceImpl(sourceParams);
    }

    public static GalleryView provideGalleryView(GridListener listener) {
        return new GalleryPresenter(listener);
    }

    public static ListSource provideListSource(ListFragmentView listConfig) {
        return new ListPresenter(listConfig);
    }

    public static ContentView provideContentView(ContentCallback listener) {
        return new ContentPresenter(listener);
    }

    public static DailyContent provideHomeContent(HomePageView params) {
        return new DailyContentLoader(params);
    }

    public static Disposable provideDisposable(DisposableParams params) {
        return new DisposableImpl(params);
    }

    public static Operator provideOperator(OperatorParams params) {
        return new OperatorImpl(params);
    }

    public static SelectionListener provideSelectionListener(SelectionView params) {
        return new SelectionHandler(params);
    }

    /**
     * These four methods share a signature, taking a RetryListener and returning a ListDataSource.
     * The caller picks the backing class by choosing the method, and the argument is passed to
     * that class's constructor.
     */
    public static ListDataSource providePictureListPresenter(RetryListener listener) {
        return new PictureListPresenter(listener);
    }

    public static ListDataSource provideTableContentsModel(RetryListener listener) {
        return new TableContentsModel(listener);
    }

    /**
     * Builds a TableContentsSource, the class from the tablesource package, unlike the
     * TableContentsModel built just above.
     */
    public static ListDataSource provideTableContentsSource(RetryListener listener) {
        return new TableContentsSource(listener);
    }

    public static ListDataSource provideContentsListPresenter(RetryListener listener) {
        return new ContentsListPresenter(listener);
    }

}
