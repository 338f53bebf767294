/*
 * Wraps the Chartboost SDK's static API to cache and show one rewarded video at location "Game
 * Over" and one interstitial at "Default", and tracks whether each is ready and on screen in
 * static flags. setChartboost starts the SDK with the app id and signature from Protocol, and init
 * attaches the delegate built by setChartboostListener. That delegate drives the cycle: a cache
 * callback sets the ready flag, a load failure schedules a delayed retry, and a close event starts
 * the next load. Each lifecycle event is also reported to the analytics controller.
 */
package com.seltenix.advertisement;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.seltenix.frame.utils.Log;
import com.umeng.analytics.UMMobclickController;

public class ChartBoostAd {
    /**
     * Log tag is the fully qualified class name.
     */
    private static String TAG = ChartBoostAd.class.getName();

    /*****************chartboost sdk*******************************/
    private static boolean chartboostFullscreenHasReady = false;
    /**
     * Set true by didCacheRewardedVideo or its setter, and cleared at the start of every
     * loadChartboostVideo, so it means a video is cached and no newer request has replaced it.
     */
    private static boolean chartboostVideoHasReady = false;
    /**
     * Replaced by each setChartboostListener call; init passes the current instance to the SDK.
     */
    private static ChartboostDelegate chartboostListener;

    //judge is chartboost has init
    public static boolean isChartboostHasInit = false;
    /**
     * Both start flags are changed only through their setters, and each can-show check needs its
     * start flag as well as its ready flag, so a cached ad stays hidden until the caller turns the
     * start flag on.
     */
    private static boolean isChartboostVideoStart = false;
    private static boolean isChartboostFullscreenStart = false;
    /**
     * True from didDisplayInterstitial until didCloseInterstitial, so callers can tell whether an
     * interstitial is on screen.
     */
    private static boolean isFullscreenhasShow = false;
    /**
     * True from didDisplayRewardedVideo until didCloseRewardedVideo.
     */
    private static boolean isVideohasShow = false;

    /**
     * Milliseconds to wait before re-requesting an interstitial after a load failure, counted from
     * the moment ads are allowed and the app is in the foreground.
     */
    private static long FULLSCREEN_LOAD_INTERVAL_TIME = 45*1000;
    /**
     * Delay before a failed video load is retried; loadChartboostVideo adds
     * VIDEO_FIRST_LOAD_INTERVAL on top, so the new request goes out about 10 s after the failure.
     */
    private static long VIDEO_LOAD_INTERVAL_TIME = 5*1000;
    /**
     * Zero, so after an interstitial closes, the next load is posted without extra wait once the
     * allow and foreground checks pass.
     */
    private static long FULLSCREEN_CLOSE_LOAD_INTERVAL_TIME = 0 * 1000;
    private static long VIDEO_FIRST_LOAD_INTERVAL = 5*1000;
    /**
     * Polling period DelayLoadFullscreen uses while ads are not allowed or the app is in the
     * background.
     */
    private static long JUDGE_ALLOW_LOAD_INTERVAL_TIME = 15*1000;

    /*****************chartboost sdk*******************************/

    public static void setChartboost(Activity activity) {
        Chartboost.startWithAppId(activity, Protocol.sChartboostId, Protocol.sChartboostSignature);
        // ALL makes the SDK log every message at every level.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Log.i(TAG, "set chartboost success");
    }

    public static boolean isChartboostVideoCanShow() {
        if (true == isChartboostVideoStart && true == chartboostVideoHasReady) {
            Log.i(TAG, "Chartboost video");
            return true;
        } else {
            return false;
        }
    }

    public static boolean isChartboostFullscreenCanShow() {
        if (true == isChartboostFullscreenStart && true == chartboostFullscreenHasReady) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips SDK onCreate and delegate registration when isChartboostHasInit is true; that public
     * flag is set by callers directly or through setIsChartboostHasInit.
     */
    public static void init(Activity activity) {
        //防止重复设置
        if (!isChartboostHasInit) {
            Chartboost.onCreate(activity);

            //chartboost的每一个回调事件都会通过监听者返回
            setChartboostListener();
            // setChartboostListener must run first, because it creates the instance handed to
            // setDelegate here.
            Chartboost.setDelegate(chartboostListener);
        }
    }

    public static void loadChartboostVideo() {
        // The flag is cleared before the delayed request, so isChartboostVideoCanShow stays false
        // through the 5 s wait and until didCacheRewardedVideo fires.
        chartboostVideoHasReady = false;
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Same location string as showChartboostVideo, so the cached video is the one
                // shown.
                Chartboost.cacheRewardedVideo("Game Over");
            }
        }, VIDEO_FIRST_LOAD_INTERVAL);
    }

    /**
     * Requests at once, whereas the video path waits VIDEO_FIRST_LOAD_INTERVAL; any fullscreen
     * delay comes from DelayLoadFullscreen.
     */
    public static void loadChartboostFullscreen() {
        // Like the video path, the ready flag is cleared until the next didCacheInterstitial.
        chartboostFullscreenHasReady = false;
        Chartboost.cacheInterstitial("Default");
    }


    public static void showChartboostVideo() {
        // Readiness is not checked here; isChartboostVideoCanShow is the gate.
        Chartboost.showRewardedVideo("Game Over");

    }

    public static void showChartboostFullscreen() {
        // Readiness is not checked here; isChartboostFullscreenCanShow is the gate.
        Chartboost.showInterstitial("Default");
    }

    public static boolean isChartboostHasInit() {
        return isChartboostHasInit;
    }

    public static void setIsChartboostHasInit(boolean isChartboostHasInit) {
        ChartBoostAd.isChartboostHasInit = isChartboostHasInit;
    }

    public static boolean isChartboostFullscreenStart() {
        return isChartboostFullscreenStart;
    }

    public static void setIsChartboostFullscreenStart(boolean isChartboostFullscreenStart) {
        ChartBoostAd.isChartboostFullscreenStart = isChartboostFullscreenStart;
    }

    public static boolean isChartboostFullscreenHasReady() {
        return chartboostFullscreenHasReady;
    }

    public static void setChartboostFullscreenHasReady(boolean sChartboostFullscreenHasReady) {
        ChartBoostAd.chartboostFullscreenHasReady = sChartboostFullscreenHasReady;
    }

    public static boolean isChartboostVideoStart() {
        return isChartboostVideoStart;
    }

    public static void setIsChartboostVideoStart(boolean isChartboostVideoStart) {
        ChartBoostAd.isChartboostVideoStart = isChartboostVideoStart;
    }

    public static boolean isChartboostVideoHasReady() {
        return chartboostVideoHasReady;
    }

    public static void setChartboostVideoHasReady(boolean sChartboostVideoHasReady) {
        ChartBoostAd.chartboostVideoHasReady = sChartboostVideoHasReady;
    }

    public static boolean isFullscreenhasShow() {
        return isFullscreenhasShow;
    }

    public static void setIsFullscreenhasShow(boolean isFullscreenhasShow) {
        ChartBoostAd.isFullscreenhasShow = isFullscreenhasShow;
    }

    public static boolean isVideohasShow() {
        return isVideohasShow;
    }

    public static void setIsVideohasShow(boolean isVideohasShow) {
        ChartBoostAd.isVideohasShow = isVideohasShow;
    }

    /**
     * Re-posts itself every JUDGE_ALLOW_LOAD_INTERVAL_TIME until Protocol both allows ads and
     * reports the app in the foreground, then schedules loadChartboostFullscreen after delayTime.
     * Example after a failure (delayTime 45 s), with the app back in the foreground 20 s later:
     * the checks at 0 s and 15 s fail, the check at 30 s passes, and the load runs at 75 s.
     */
    private static void DelayLoadFullscreen(final long delayTime) {
        if (!Protocol.isAllowAd()){
            Protocol.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    DelayLoadFullscreen(delayTime);
                }
            },JUDGE_ALLOW_LOAD_INTERVAL_TIME);
            return;
        }
        if(!Protocol.isOnForeground()){
            Log.i(TAG,"Load return, isOnForeground");
            Protocol.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    DelayLoadFullscreen(delayTime);
                }
            },JUDGE_ALLOW_LOAD_INTERVAL_TIME);
            return;
        }
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Chartboost Fullscreen 失败回调");
                loadChartboostFullscreen();
            }
        }, delayTime);
    }

    /**
     * Unlike the fullscreen path, this makes no allow or foreground check; the retry is posted
     * after 5 s, and loadChartboostVideo then waits another 5 s.
     */
    private static void DelayLoadVideo() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Chartboost Video 失败回调");
                loadChartboostVideo();
            }
        }, VIDEO_LOAD_INTERVAL_TIME);
    }

    /**
     * Builds a fresh delegate on each call. Most callbacks only log and send an analytics event;
     * the cache, load-failure, display and close callbacks also change the flags or start loads.
     */
    public static void setChartboostListener() {
        chartboostListener = new ChartboostDelegate() {
            /*
             * Methods dealing with Rewarded Video.
             */
            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location == null) ? "null" : location));
                // Returning true lets the SDK show every rewarded video without further checks.
                return true;
            }

            @Override
            public void didCacheRewardedVideo(String location) {
                Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'",
                        (location == null) ? "null" : location));
                // Together with isChartboostVideoStart, this makes isChartboostVideoCanShow return
                // true.
                chartboostVideoHasReady = true;
                //没有eventValue
                UMMobclickController.event("Chartboost_VideoAd_onAdLoaded", null);
            }

            // The ready flag stays false and DelayLoadVideo is scheduled, so while loads keep
            // failing a new request goes out about every 10 s.
            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
                        (location == null) ? "null" : location, error.name()));
                UMMobclickController.event("Chartboost_VideoAd_onAdFailedToLoad", error.name());
                // Chartboost 延迟之后重新获取广告
                DelayLoadVideo();
            }

            @Override
            public void didDismissRewardedVideo(String location) {
                Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'",
                        (location == null) ? "null" : location));
            }

            @Override
            public void didCloseRewardedVideo(String location) {
                Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'",
                        (location == null) ? "null" : location));
                //播放激励视频的结束事件

                UMMobclickController.event("Chartboost_VideoAd_onAdClosed", null);
                // The showing flag is cleared before reloading, and the reload clears the ready
                // flag, so the video just played is not reported as showable again.
                isVideohasShow = false;
                // 为下一次视频广告拉取网络
                loadChartboostVideo();
            }


            @Override
            public void didClickRewardedVideo(String location) {
                Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'",
                        (location == null) ? "null" : location));
                //视频点击

                UMMobclickController.event("Applovin_VideoAd_onAdClicked", null);
            }

            // The reward amount is only logged here.
            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
                        (location == null) ? "null" : location, reward));
            }

            @Override
            public void didDisplayRewardedVideo(String location) {
                Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
                //播放激励视频的开始事件

                UMMobclickController.event("Chartboost_VideoAd_onAdOpened", null);

                isVideohasShow = true;
            }

            @Override
            public void willDisplayVideo(String location) {
                Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
            }

            /*
             * Methods dealing with Interstitial.
             */
            @Override
            public boolean shouldRequestInterstitial(String location) {
                Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + ((location == null) ? "null" : location));
                // Returning true lets every interstitial request go ahead.
                return true;
            }

            @Override
            public boolean shouldDisplayInterstitial(String location) {
                Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + ((location == null) ? "null" : location));
                return true;
            }

            @Override
            public void didCacheInterstitial(String location) {
                Log.i(TAG, "DID CACHE INTERSTITIAL '" + ((location == null) ? "null" : location));
                //全屏广告 加载完成

                UMMobclickController.event("Chartboost_FullScreenAd_onAdLoaded", null);
                // Cleared again when the next load starts.
                chartboostFullscreenHasReady = true;
            }

            // A failure leaves the ready flag false and retries through DelayLoadFullscreen with
            // the 45 s interval, after the allow and foreground checks.
            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + ((location == null) ? "null" : location) + " Error: "
                        + error.name());
                //全屏广告 失败回调
                UMMobclickController.event("Chartboost_FullScreenAd_onAdFailedToLoad", error.name());
                // Chartboost 延迟之后重新获取广告
                DelayLoadFullscreen(FULLSCREEN_LOAD_INTERVAL_TIME);
            }

            @Override
            public void didDismissInterstitial(String location) {
                Log.i(TAG, "DID DISMISS INTERSTITIAL: " + ((location == null) ? "null" : location));
            }

            @Override
            public void didCloseInterstitial(String location) {
                // The flag is cleared first; the zero interval then reloads as soon as
                // DelayLoadFullscreen's checks pass.
                isFullscreenhasShow = false;
                Log.i(TAG, "DID CLOSE INTERSTITIAL: " + ((location == null) ? "null" : location));
                //全屏广告 已经关闭

                UMMobclickController.event("Chartboost_FullScreenAd_OnAdClosed", null);

                // 重新拉取新的全屏广告
                DelayLoadFullscreen(FULLSCREEN_CLOSE_LOAD_INTERVAL_TIME);
            }

            @Override
            public void didClickInterstitial(String location) {
                Log.i(TAG, "DID CLICK INTERSTITIAL: " + ((location == null) ? "null" : location));
                // 全屏点击
                UMMobclickController.event("Chartboost_FullScreenAd_OnAdClicked", null);
            }

            @Override
            public void didDisplayInterstitial(String location) {
                isFullscreenhasShow = true;
                Log.i(TAG, "DID DISPLAY INTERSTITIAL: " + ((location == null) ? "null" : location));
                //正式展示全屏广告

                UMMobclickController.event("Chartboost_FullScreenAd_OnAdOpened", null);
            }

            @Override
            public void didFailToRecordClick(String uri, CBError.CBClickError error) {
                // Click-recording failures are only logged; no analytics event is sent.
                Log.i(TAG, "DID FAILED TO RECORD CLICK " + ((uri == null) ? "null" : uri) + ", error: " + error.name());
            }
        };
    }

}
