/*
 * Stand-in for AdMob's InterstitialAd (an ad service): there is no ad server, so a load is
 * answered on the main looper as filled; showing a loaded ad reports it opened, then closed, after
 * which it is no longer loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMob";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * No check for a missing ad unit id here; AdMob throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        Log.d(TAG, "interstitial loadAd " + mAdUnitId + " " + request);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            Log.d(TAG, "interstitial show " + mAdUnitId);
            mLoaded = false;
            mAdListener.onAdOpened();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdListener.onAdClosed();
                }
            });
        }
    }
}
