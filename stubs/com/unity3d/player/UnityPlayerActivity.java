package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Unity's player activity, not the engine: it makes the player view and shows it.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    /**
     * Unlike Unity's own activity, this passes no lifecycle or key events to the player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("UnityPlayerActivity", "onCreate " + getClass().getSimpleName());
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
