/*
 * Stand-in for Facebook's ShareDialog (social sharing): the dialog is always there; showing
 * content logs what would go out and reports success to the registered callback on the main
 * looper.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

public class ShareDialog {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<Sharer.Result> mCallback = null;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    /**
     * callbackManager is ignored here; the SDK routes share results through it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        mCallback = callback;
    }

    public void show(ShareContent content) {
        Log.d("Facebook", "share dialog " + content);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onSuccess(new Sharer.Result(UUID.randomUUID().toString()));
                }
            }
        });
    }
}
