/*
 * Stand-in for Umeng analytics (online parameters and events): there is no server here. An online
 * parameter that is not set reads "", as the service answers; setConfigParams stands for the
 * service's dashboard, and only tests and runs call it. Events are logged.
 */
package com.umeng.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UMMobclickController {
    private static final String TAG = "UMMobclickController";

    private static final Map<String, String> sConfigParams = new HashMap<String, String>();

    public static String getConfigParams(String key) {
        String value = sConfigParams.get(key);
        return value == null ? "" : value;
    }

    public static void setConfigParams(String key, String value) {
        sConfigParams.put(key, value);
    }

    public static void event(String eventId, String value) {
        Log.d(TAG, "event " + eventId + " " + value);
    }
}
