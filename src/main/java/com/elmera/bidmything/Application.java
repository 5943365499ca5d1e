package com.elmera.bidmything;

import android.content.Context;

/**
 * Keeps the application context where helpers without an activity (toasts, preferences, image
 * files, broadcasts) can reach it.
 */
public class Application extends android.app.Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
