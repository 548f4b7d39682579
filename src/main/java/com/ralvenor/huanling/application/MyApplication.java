package com.ralvenor.huanling.application;

import android.app.Application;
import android.content.Context;

import com.ixlerex.tzchannellibrary.main.IXLEREX;

/**
 * The app's start: keeps the application context and starts the channel SDK.
 */
public class MyApplication extends Application {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext gives null until this runs; setting it before sdkInit lets whatever init
        // triggers use it.
        context = getApplicationContext();
        IXLEREX.getInstance().sdkInit(this);
    }
}
