package com.renriza.translator.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps itself so that code without a Context of its own (BaseFragment
 * before it is attached) can fall back on the application context through getContext().
 */
public class MyApplition extends Application {
    private static MyApplition instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
