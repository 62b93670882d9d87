/*
 * Drives MainActivity under Robolectric as Unity and the QY SDK would, and checks results only
 * through ShadowLog, where QYManager logs each SDK call under its tag and UnityPlayer logs each
 * message sent to Unity. Each test starts from a freshly set-up activity. It calls MainActivity's
 * static entry points as Unity does, or answers through activity.mListener as the SDK does, then
 * reads the logs back in the order they were written.
 */
package com.evnoza.jks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.sdk.activity.RequestInctence;
import com.obmebex.sdkall.sdk.helper.MiHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A complete pay request: the pay test expects money and gameGold to come from price and
     * gameMoneyName, and the other pay test renames roleName to break it.
     */
    private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"gem60\",\"productName\":\"60 gems\","
            + "\"price\":6,\"gameMoneyName\":\"gem\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"zoneid\":3,"
            + "\"channel\":1,\"url\":\"u\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so every test's QYManager log already begins with
        // init, onStart, onResume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The messages logged under a tag (under any, for null), oldest first. */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Robolectric resets ShadowLog between tests, so these lists hold only the current test's
        // messages.
        for (ShadowLog.LogItem item : tag == null ? ShadowLog.getLogs() : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What Unity received, as JSON. */
    private static List<JSONObject> unity() throws Exception {
        List<JSONObject> sent = new ArrayList<>();
        for (String message : logs("UnityPlayer")) {
            if (message.startsWith("UnitySendMessage main.onExternalInterface ")) {
                // 42 is the length of the prefix matched above, so what remains is the JSON
                // argument that UnityPlayer logged after the method name.
                sent.add(new JSONObject(message.substring(42)));
            }
        }
        return sent;
    }

    private static List<String> roleTypes() {
        List<String> types = new ArrayList<>();
        for (String message : logs("QYManager")) {
            if (message.startsWith("sdkRoleInfo ")) {
                types.add(message.split(" ")[1]);
            }
        }
        return types;
    }

    /**
     * Sends a full role update that differs only in upType and level, so the type checks depend on
     * those two alone.
     */
    private static void report(String upType, int level) {
        MainActivity.onUpdateRole("{\"upType\":\"" + upType + "\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
                + "\"level\":" + level + ",\"zoneid\":3,\"zonename\":\"S3\",\"createTime\":1,\"roleBalance\":0}");
    }

    @Test
    public void startCreatesApplicationThenLauncherActivityWithSdkInit() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals(app, RequestInctence.getInstance().app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // QYManager.init logs its SdkInitInfo.mCtx, so this checks that init came first and was
        // given this activity.
        assertEquals("init " + activity, logs("QYManager").get(0));
    }

    @Test
    public void loginSendsUnityUserAndTokenBuiltFromTheSdkAnswer() throws Exception {
        // With "{}" the SDK answers with a guest login, which must reach Unity as loginCallBack.
        MainActivity.onLogin("{}");
        JSONObject sent = unity().get(0);
        assertEquals("loginCallBack", sent.getString("callback"));
        assertTrue(sent.getString("userId").startsWith("guest-"));

        CallbackInfo info = new CallbackInfo();
        info.userId = "u7";
        info.platformId = MiHelper.PLATFORM_ID;
        info.timestamp = "1700000000";
        info.sign = "abc";
        activity.mListener.onLogin(info, 0);
        // The token is platformId, timestamp, a comma, then sign: PLATFORM_ID + "1700000000" +
        // ",abc".
        assertEquals(MiHelper.PLATFORM_ID + "1700000000,abc", unity().get(1).getString("token"));
        // A non-zero code sends nothing to Unity, so the count stays at the two earlier messages.
        activity.mListener.onLogin(info, 5);
        assertEquals(2, unity().size());
    }

    /**
     * The pre-login report at level 5 is entry 0; after login, the level-7 report, entry 1, must
     * be typed 1 rather than compared with level 5.
     */
    @Test
    public void loginResetsTheLevelBaseline() {
        report("levelUp", 5);
        MainActivity.onLogin("{}");
        report("levelUp", 7);
        assertEquals("infoType=1", roleTypes().get(1));
    }

    @Test
    public void roleReportTypesFollowCreateAndLevelChanges() {
        MainActivity.onLogin("{}");
        report("createRole", 1);
        report("levelUp", 1);
        report("levelUp", 2);
        MainActivity.onUpdateRole("{\"upType\":\"levelUp\",\"level\":3}");
        assertEquals(List.of("infoType=0", "infoType=1", "infoType=1", "infoType=2"), roleTypes());
    }

    @Test
    public void logoutTellsUnityBeforeTheSdk() {
        MainActivity.loginOut("");
        List<String> order = logs(null);
        // logs(null) merges all tags in write order; matching the exact JSON string means Unity
        // got only the callback key.
        int told = order.indexOf("UnitySendMessage main.onExternalInterface {\"callback\":\"loginOutCallBack\"}");
        // indexOf gives -1 when a message is absent, so this fails if either message is missing or
        // the SDK logout came first.
        assertTrue(told >= 0 && told < order.indexOf("logout"));
    }

    @Test
    public void payHandsTheOrderWithItsExtrasToTheSdk() throws Exception {
        MainActivity.onPay(ORDER);
        String pay = logs("QYManager").get(logs("QYManager").size() - 1);
        assertTrue(pay.startsWith("pay cpOrderId=o1 productName=60 gems money=6 gameGold=gem"));
        // The extras lie between "callBackStr=", which is 12 characters, and the " -> unpaid"
        // suffix of the pay line.
        JSONObject extras = new JSONObject(pay.substring(pay.indexOf("callBackStr=") + 12, pay.indexOf(" -> ")));
        // Compared as a string, so the key order is fixed too; productName, gameMoneyName and
        // roleName are not carried over.
        assertEquals("{\"zoneid\":3,\"price\":6,\"channel\":1,\"roleId\":\"r1\",\"productId\":\"gem60\","
                + "\"orderId\":\"o1\",\"url\":\"u\"}", extras.toString());
    }

    @Test
    public void payWithoutARequiredKeyIsNotMade() {
        MainActivity.onPay(ORDER.replace("\"roleName\"", "\"name\""));
        for (String message : logs("QYManager")) {
            assertFalse(message.startsWith("pay "));
        }
    }

    @Test
    public void backExitsThroughTheSdkAndOtherKeysGoToUnity() {
        // A non-back key must be reported as handled and must reach Unity's player, whose log
        // names its keyCode.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(logs("UnityPlayer").get(0).contains("keyCode=" + KeyEvent.KEYCODE_A));
        activity.mListener.onExit(1);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Back must exit through the SDK; with code 0 the process is killed, which ShadowProcess
        // only records, and sdkDestroy is logged.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(logs("QYManager").contains("sdkDestroy"));
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        // restart() calls onRestart and then onStart, which is why onReStart is followed by a
        // second onStart below.
        controller.pause().stop().restart().resume().newIntent(new Intent("n"));
        activity.onActivityResult(1, 2, null);
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (String message : logs("QYManager")) {
            calls.add(message.split(" ")[0]);
        }
        assertEquals(List.of("init", "onStart", "onResume", "onPause", "onStop", "onReStart", "onStart",
                "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop", "sdkDestroy"), calls);
    }
}
