/*
 * Stand-in for Facebook's ShareApi (social sharing): it posts for the signed-in user, and nobody
 * signs in here, so it reports an error on the main looper.
 */
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new FacebookException("no access token"));
            }
        });
    }
}
