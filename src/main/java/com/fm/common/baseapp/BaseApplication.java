package com.fm.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other context at hand.
 */
public class BaseApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so code that runs before the application's onCreate, such as content
        // providers, sees null.
        appContext = this;
    }

    /**
     * Null before the application's onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
