package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player view, not the engine: it logs what Unity receives.
 */
public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs here; in Unity this calls the named method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
