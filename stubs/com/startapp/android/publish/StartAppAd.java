/*
 * Stand-in for StartApp's StartAppAd (an ad service): there is no ad server, so a load is answered
 * on the main looper as filled; showing the loaded ad reports it displayed (a rewarded video also
 * completed) and then hidden, after which it is no longer ready.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd extends Ad {
    private static final String TAG = "StartApp";

    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdMode mAdMode = null;
    private VideoListener mVideoListener = null;
    private boolean mReady = false;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(null, listener);
    }

    public void loadAd(AdMode adMode, final AdEventListener listener) {
        Log.d(TAG, "loadAd " + adMode);
        mAdMode = adMode;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd(final AdDisplayListener listener) {
        Log.d(TAG, "showAd " + mAdMode);
        mReady = false;
        listener.adDisplayed(this);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdMode == AdMode.REWARDED_VIDEO && mVideoListener != null) {
                    mVideoListener.onVideoCompleted();
                }
                listener.adHidden(StartAppAd.this);
            }
        });
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }
}
