/*
 * Stand-in for StartApp's StartAppSDK (an ad service): there is no ad server to register with.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        Log.d("StartApp", "init " + developerId + " " + appId + " returnAds=" + returnAds);
    }
}
