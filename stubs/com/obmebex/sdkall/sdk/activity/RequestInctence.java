package com.obmebex.sdkall.sdk.activity;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the QY SDK's request holder: it keeps the application.
 */
public class RequestInctence {

    private static final RequestInctence INSTANCE = new RequestInctence();

    public Application app;

    public static RequestInctence getInstance() {
        return INSTANCE;
    }

    public void initApp(Application app) {
        Log.i("RequestInctence", "initApp " + app);
        this.app = app;
    }
}
