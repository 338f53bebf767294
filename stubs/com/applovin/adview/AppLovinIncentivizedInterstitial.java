/*
 * Stand-in for AppLovin's rewarded video (an ad service): there is no ad server, so a preload is
 * answered on the main looper as filled; showing the ad reports it displayed, played through, its
 * reward verified and hidden, after which it is no longer ready.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AppLovinAd mAd = null;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAd = new AppLovinAd() {
                };
                listener.adReceived(mAd);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    public void show(Activity activity, final AppLovinAdRewardListener rewardListener, final AppLovinAdVideoPlaybackListener playbackListener,
            final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = mAd;
        if (ad == null) {
            return;
        }
        Log.d("AppLovin", "show rewarded video");
        mAd = null;
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always reports 100 percent viewed and fully watched; the SDK reports what was
                // actually seen.
                playbackListener.videoPlaybackEnded(ad, 100, true);
                rewardListener.userRewardVerified(ad, new HashMap<String, String>());
                displayListener.adHidden(ad);
            }
        });
    }
}
