/*
 * Runs one full session as Unity would, with no assertions. The activity class comes from the
 * manifest's launcher intent. Login, role creation, a level-up, a pay request, logout and the back
 * key are then fed in that order.
 */
package com.evnoza.jks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Android creates MyApplication from the manifest and MainActivity from the
 * launcher intent, then this plays the Unity side. The stand-ins' logs show what each side received.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails fast if the launcher names anything other than an Activity; passing
        // launch makes it the activity's intent.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        MainActivity.onLogin("{}");
        MainActivity.onUpdateRole("{\"upType\":\"createRole\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"level\":1,"
                + "\"zoneid\":3,\"zonename\":\"S3\",\"createTime\":1765000000,\"roleBalance\":0}");
        MainActivity.onUpdateRole("{\"upType\":\"levelUp\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"level\":2,"
                + "\"zoneid\":3,\"zonename\":\"S3\",\"createTime\":1765000000,\"roleBalance\":0}");
        MainActivity.onPay("{\"orderId\":\"o1\",\"productId\":\"gem60\",\"productName\":\"60 gems\",\"price\":6,"
                + "\"gameMoneyName\":\"gem\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"zoneid\":3,\"channel\":1,"
                + "\"url\":\"\"}");
        MainActivity.loginOut("");
        // Back comes last because it exits through the SDK; ShadowProcess only records the kill,
        // so the run still ends normally.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
