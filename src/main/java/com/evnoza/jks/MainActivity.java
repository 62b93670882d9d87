/*
 * Bridges a Unity game to the QYManager platform SDK. Unity calls the static methods onLogin,
 * onUpdateRole, loginOut and onPay, and these hand the work to the SDK, mostly on the UI thread.
 * SDK results come back through mListener and are forwarded to Unity as JSON, via UnitySendMessage
 * to the "main" object's onExternalInterface. The static instance field, set in onCreate, is how
 * the static entry points reach the activity, so none of them may run before onCreate. Login
 * resets lastLevel and role updates compare against it, and each activity lifecycle callback is
 * also relayed to the SDK.
 */
package com.evnoza.jks;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Set in onCreate and read by the static entry points and by the login callback; a call before
     * onCreate throws NullPointerException.
     */
    private static MainActivity instance;

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Holds the latest login payload; the Runnable in onLogin reads this field rather than a
     * local, so it sends whatever value is current when it runs.
     */
    private static JSONObject jsonObj;

    private static String loginCallback;

    /**
     * Last role level reported by onUpdateRole; zero means none has been reported since the last
     * successful login.
     */
    private static int lastLevel = 0;

    /**
     * Receives SDK results; only a successful login and a successful exit have any effect here,
     * and the other callbacks are empty.
     */
    SDKListener mListener = new SDKListener() {

        @Override
        public void onInit(int errorcode) {

        }

        @Override
        public void onLogin(Object obj, int errorcode) {
            // Nonzero error codes are dropped, so Unity gets no message when login fails.
            if (errorcode == 0) {
                CallbackInfo mCallbackInfo = (CallbackInfo) obj;
                // Resets level tracking so the first role update after this login is not treated
                // as a level change.
                lastLevel = 0;
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("userId", mCallbackInfo.userId);
                    // platformId and timestamp are joined with no separator, then a comma and the
                    // sign follow; e.g. platformId "P", timestamp "123" and sign "abc" give
                    // "P123,abc".
                    jobj.put("token", mCallbackInfo.platformId + mCallbackInfo.timestamp + "," + mCallbackInfo.sign);
                    jobj.put("callback", "loginCallBack");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObj = jobj;
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("main", "onExternalInterface", jsonObj.toString());
                    }
                });
            }
        }

        @Override
        public void onLogout(int errorcode) {
        }

        @Override
        public void onPay(int errorcode) {
        }

        @Override
        public void onExit(int errorcode) {
            // Only a confirmed exit (code 0) destroys the SDK and kills the process; any other
            // code leaves the app running.
            if (errorcode == 0) {
                QYManager.getInstace().sdkDestroy();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The SDK gets the activity as its context, and mListener is registered here, so all later
        // SDK results arrive on it.
        SdkInitInfo si = new SdkInitInfo();
        si.setmCtx(instance);
        QYManager.getInstace().init(si, mListener);
    }

    public static void onLogin(final String jsonStr) {
        System.out.println("begin login");
        // Starts the SDK login on the UI thread; the result arrives later in mListener.onLogin,
        // not as a return value.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().login();
            }
        });
    }

    /**
     * Maps Unity's role JSON to a RoleInfos report and picks the info type: 0 for "createRole";
     * otherwise 1 when no level is tracked yet or the level is unchanged, and 2 when it differs.
     * E.g. after login, an update at level 5 sends 1, and a later update at level 6 sends 2.
     */
    public static void onUpdateRole(final String jsonStr) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jso = new JSONObject(jsonStr);
                    RoleInfos roleInfo = new RoleInfos();
                    if (jso.getString("upType").equals("createRole")) {
                        roleInfo.setInfoType(0);
                    } else {
                        if (lastLevel == 0 || lastLevel == jso.getInt("level")) {
                            roleInfo.setInfoType(1);
                        } else {
                            roleInfo.setInfoType(2);
                        }
                    }
                    // The level is stored only after the comparison, so the next call compares
                    // against this one.
                    lastLevel = jso.getInt("level");
                    roleInfo.setRoleId(jso.getString("roleId"));
                    roleInfo.setRoleLevel("" + jso.getInt("level"));
                    roleInfo.setServerId("" + jso.getInt("zoneid"));
                    roleInfo.setRoleName(jso.getString("roleName"));
                    roleInfo.setServerName(jso.getString("zonename"));
                    roleInfo.setCreateRoleTime("" + jso.getLong("createTime"));
                    roleInfo.setBalance("" + jso.getInt("roleBalance"));
                    roleInfo.setPartyName("无");
                    // The level-up time is also filled from createTime.
                    roleInfo.setRoleUpLevelTime("" + jso.getLong("createTime"));
                    QYManager.getInstace().sdkRoleInfo(roleInfo);
                    // A role creation is reported twice: first as type 0, then the same object
                    // again as type 1.
                    if (jso.getString("upType").equals("createRole")) {
                        roleInfo.setInfoType(1);
                        QYManager.getInstace().sdkRoleInfo(roleInfo);
                    }
                } catch (JSONException e) {
                    // A missing or mistyped key throws before any sdkRoleInfo call, so the whole
                    // update is skipped and only the stack trace is printed.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Tells Unity the player is logged out by sending {"callback":"loginOutCallBack"} on the UI
     * thread.
     */
    private void doLoginOut(JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("callback", "loginOutCallBack");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("main", "onExternalInterface", jobj.toString());
            }
        });
    }

    private void showStartLoginView() {
        doLoginOut(new JSONObject());
    }

    /**
     * Unity is notified first and the SDK logout is requested afterwards. The SDK's onLogout
     * callback is empty, so Unity's notice never depends on the SDK's result.
     */
    public static void loginOut(String result) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.showStartLoginView();
                QYManager.getInstace().logout();
            }
        });

    }

    private void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds the payment request from Unity's order JSON on the caller's thread, unlike the other
     * entry points. The price goes to setMoney unchanged, and the rate is fixed at 1000. A missing
     * orderId, gameMoneyName, productName, roleId, roleName or price throws, so pay is never
     * called and only the stack trace is printed.
     */
    public static void onPay(final String result) {
        try {
            JSONObject jso = new JSONObject(result);
            QYPayInfo mPayinfo = new QYPayInfo();
            // The callback string is a JSON copy of selected order fields built by
            // getOrderExtraParams.
            mPayinfo.setCallBackStr(getOrderExtraParams(jso).toString());
            mPayinfo.setCpOrderId(jso.getString("orderId"));
            mPayinfo.setGameGold(jso.getString("gameMoneyName"));
            mPayinfo.setMoreCharge(0);
            mPayinfo.setNoticeUrl("http://203.0.113.10:7021/pay");
            mPayinfo.setPayType(1);
            mPayinfo.setProductName(jso.getString("productName"));
            mPayinfo.setRate(1000);
            mPayinfo.setRoleId(jso.getString("roleId"));
            mPayinfo.setRoleName(jso.getString("roleName"));
            mPayinfo.setMoney(jso.getInt("price"));
            mPayinfo.setExStr("");
            QYManager.getInstace().pay(mPayinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies seven order fields in a fixed order. A missing key stops the copying there, so the
     * result keeps only the earlier fields; e.g. a missing "channel" yields just zoneid and price.
     */
    private static String getOrderExtraParams(JSONObject jso) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("zoneid", jso.getInt("zoneid"));
            jobj.put("price", jso.getInt("price"));
            jobj.put("channel", jso.getInt("channel"));
            jobj.put("roleId", jso.getString("roleId"));
            jobj.put("productId", jso.getString("productId"));
            jobj.put("orderId", jso.getString("orderId"));
            jobj.put("url", jso.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches Unity: it calls sdkExit, whose outcome arrives in mListener.onExit.
        // All other keys are passed to the Unity player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doExit();
        } else {
            return mUnityPlayer.injectEvent(event);
        }
        return false;
    }

    private void doExit() {
        QYManager.getInstace().sdkExit();
    }

    /**
     * Each lifecycle override calls super first and then forwards the event to the SDK.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QYManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QYManager.getInstace().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QYManager.getInstace().onReStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    /**
     * Releases the SDK when the activity is destroyed without going through onExit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QYManager.getInstace().sdkDestroy();
    }
}
