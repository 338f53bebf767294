/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: there is no GL surface or renderer here,
 * and the GL thread's queue is the main looper. The game pauses and resumes with the activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
    }

    @Override
    protected void onPause() {
        Cocos2dxHelper.onPause();
        super.onPause();
    }

    /**
     * The GL thread is not here: the runnable is posted to the main looper, in order.
     */
    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
