package com.obmebex.sdkall.entity;

import android.app.Activity;

/**
 * Stand-in for the QY SDK's init settings.
 */
public class SdkInitInfo {

    public Activity mCtx;

    public void setmCtx(Activity mCtx) {
        this.mCtx = mCtx;
    }
}
