package com.sc.fr.islam;

import android.app.Application;
import android.content.Context;

import app.concurrent.AppExecutors;

import io.realm.Realm;

public class OnelittleAngelApplication extends Application {
    public static OnelittleAngelApplication instance;
    public static Context context;
    public static Context appContext;

    private final AppExecutors executors = new AppExecutors();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
        Realm.init(this);
    }

    public AppExecutors getExecutors() {
        return executors;
    }
}
