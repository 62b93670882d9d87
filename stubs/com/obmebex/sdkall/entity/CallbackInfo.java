package com.obmebex.sdkall.entity;

/**
 * Stand-in for the QY SDK's login answer.
 */
public class CallbackInfo {

    public String userId;

    public String platformId;

    public String timestamp;

    public String sign;
}
