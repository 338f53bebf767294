/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the game's C++ side is not here, so what
 * would reach it (custom events, pause and resume) is logged with android.util.Log.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    private static Activity sActivity = null;
    private static final Set<PreferenceManager.OnActivityResultListener> sOnActivityResultListeners = new LinkedHashSet<PreferenceManager.OnActivityResultListener>();

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        sOnActivityResultListeners.add(listener);
    }

    static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return sOnActivityResultListeners;
    }

    public static void sendCustomEventToCpp(String event) {
        Log.d(TAG, "sendCustomEventToCpp: " + event);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }
}
