/*
 * Stand-in for AppLovin's AppLovinSdk (an ad service): there is no ad server to start.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
        Log.d("AppLovin", "initializeSdk " + context.getPackageName());
    }
}
