package com.sc.fr.islam;

import android.app.Application;
import android.content.Context;

public class OnelittleAngelApplication extends Application {
    public static OnelittleAngelApplication instance;
    public static Context context;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = this;
    }
}
