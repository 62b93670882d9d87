/*
 * Application subclass that runs the QYApplication setup, then passes itself to RequestInctence's
 * initApp before any activity starts, and logs the call.
 */
package com.evnoza.jks;

import android.util.Log;

import com.obmebex.sdkall.sdk.activity.QYApplication;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

public class MyApplication extends QYApplication {
      
    @Override  
    public void onCreate() { 
        super.onCreate();

		RequestInctence.getInstance().initApp(this);
          
        Log.e("MyApplication", "=========>>onCreate()");  
    }  
  
}
