/*
 * Stand-in for the Umeng share SDK's PlatformConfig (social sharing): there is no social network
 * to register the keys with, so they are logged.
 */
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    private static void set(String platform, String key, String secret) {
        Log.d("UMShare", "PlatformConfig " + platform + " " + key + " " + secret);
    }

    public static void setQQZone(String appId, String appKey) {
        set("qzone", appId, appKey);
    }

    public static void setWeixin(String appId, String appSecret) {
        set("weixin", appId, appSecret);
    }

    public static void setTwitter(String key, String secret) {
        set("twitter", key, secret);
    }

    public static void setSinaWeibo(String key, String secret) {
        set("sina", key, secret);
    }
}
