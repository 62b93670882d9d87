/*
 * Holds static, mutable configuration strings: a package name, app id and key, an SDK version and
 * a platform id, all public and non-final.
 */
package com.obmebex.sdkall.sdk.helper;

public class MiHelper {

    public static String pack = "com.game.lieyanfens.mi";

    public static String appid = "YOUR_MI_APP_ID";

    public static String appkey = "YOUR_MI_APP_KEY";

    public static String SDK_VERSION = "3.2.8";

    public static String PLATFORM_ID = "000066";


}
