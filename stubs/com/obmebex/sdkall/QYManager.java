package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.helper.MiHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Stand-in for the QY SDK (sign-in and billing), not the service: it logs each call and answers
 * through the listener. Logins are guests, every order is left unpaid, and nothing goes online.
 */
public class QYManager {

    private static final String TAG = "QYManager";

    private static final QYManager INSTANCE = new QYManager();

    private SDKListener listener;

    public static QYManager getInstace() {
        return INSTANCE;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        Log.i(TAG, "init " + info.mCtx);
        this.listener = listener;
        listener.onInit(0);
    }

    public void login() {
        CallbackInfo info = new CallbackInfo();
        info.userId = "guest-" + UUID.randomUUID();
        info.platformId = MiHelper.PLATFORM_ID;
        info.timestamp = "" + System.currentTimeMillis() / 1000;
        info.sign = sha256(info.userId + info.platformId + info.timestamp);
        Log.i(TAG, "login userId=" + info.userId + " platformId=" + info.platformId
                + " timestamp=" + info.timestamp + " sign=" + info.sign);
        listener.onLogin(info, 0);
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogout(0);
    }

    public void pay(QYPayInfo p) {
        Log.i(TAG, "pay cpOrderId=" + p.cpOrderId + " productName=" + p.productName + " money=" + p.money
                + " gameGold=" + p.gameGold + " rate=" + p.rate + " payType=" + p.payType
                + " moreCharge=" + p.moreCharge + " roleId=" + p.roleId + " roleName=" + p.roleName
                + " noticeUrl=" + p.noticeUrl + " exStr=" + p.exStr + " callBackStr=" + p.callBackStr + " -> unpaid");
        listener.onPay(-1);
    }

    public void sdkRoleInfo(RoleInfos r) {
        Log.i(TAG, "sdkRoleInfo infoType=" + r.infoType + " roleId=" + r.roleId + " roleLevel=" + r.roleLevel
                + " serverId=" + r.serverId + " roleName=" + r.roleName + " serverName=" + r.serverName
                + " createRoleTime=" + r.createRoleTime + " balance=" + r.balance
                + " partyName=" + r.partyName + " roleUpLevelTime=" + r.roleUpLevelTime);
    }

    public void sdkExit() {
        Log.i(TAG, "sdkExit");
        listener.onExit(0);
    }

    public void sdkDestroy() {
        Log.i(TAG, "sdkDestroy");
        listener = null;
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onReStart(Activity activity) {
        Log.i(TAG, "onReStart");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
