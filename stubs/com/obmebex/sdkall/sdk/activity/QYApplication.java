package com.obmebex.sdkall.sdk.activity;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the QY SDK's Application class.
 */
public class QYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("QYApplication", "onCreate");
    }
}
