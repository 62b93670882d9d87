package com.obmebex.sdkall.listener;

/**
 * Stand-in for the QY SDK's listener: the SDK answers the game through it.
 */
public interface SDKListener {

    void onInit(int errorcode);

    void onLogin(Object obj, int errorcode);

    void onLogout(int errorcode);

    void onPay(int errorcode);

    void onExit(int errorcode);
}
