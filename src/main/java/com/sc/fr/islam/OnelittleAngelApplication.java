/*
 * Sets up the process-wide state when the app starts. It publishes itself through static fields,
 * prepares Realm, stores a default colour, then builds the DataManager and the AppComponent that
 * the screens fetch through the getters. Several getters return the same object under different
 * names.
 */
package com.sc.fr.islam;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.concurrent.AppExecutors;
import app.factory.AppProviders;

import di.AppComponent;

import io.realm.Realm;

import services.DataManager;

import java.util.Calendar;

public class OnelittleAngelApplication extends Application {
    public static OnelittleAngelApplication instance;
    public static Context context;
    public static Context appContext;

    private final AppExecutors executors = new AppExecutors();
    private DataManager dataManager;
    private AppComponent component;
    private Calendar date = Calendar.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        // These static fields are set before anything else in onCreate, so code run from
        // initialize or the constructors below can already reach the application.
        instance = this;
        context = this;
        appContext = this;
        // This must come first, so Realm is initialised and the colour default stored before the
        // data manager and component are built.
        initialize();
        dataManager = new DataManager();
        component = AppProviders.provideAppComponent(this);
    }

    /** Makes the stored data and the default settings ready; a second call changes nothing. */
    public void initialize() {
        Realm.init(this);
        SharedPreferences prefs = getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // Writing only when the key is absent keeps any stored value, which is why a second call
        // changes nothing.
        if (!prefs.contains("darkerRgb")) {
            prefs.edit().putInt("darkerRgb", getResources().getColor(R.color.darker)).apply();
        }
    }

    public AppExecutors getExecutors() {
        return executors;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Same instance as getDataManager, under another name.
     */
    public DataManager getServices() {
        return dataManager;
    }

    public DataManager getRepositories() {
        return dataManager;
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Same instance as getComponent.
     */
    public AppComponent getAppComponent() {
        return component;
    }

    /** Takes today's date, which the daily picks are compared with. */
    public void updateDate() {
        date = Calendar.getInstance();
    }

    public boolean isOnline() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return network != null && network.isConnected();
    }
}
