/*
 * Serves rewarded video from AppLovin and StartApp, with a forced fullscreen ad as the last
 * fallback. Init creates the network ad objects on the UI thread according to remote switches and
 * the keys resolved by Protocol. Load and every failure or close callback schedule a preload five
 * seconds later, so each network keeps retrying on its own. Received-ad callbacks set per-network
 * ready flags that isVideoReady reads, and lifecycle events are forwarded to native code as named
 * custom events. Init should be called before Load, because a scheduled preload does nothing while
 * its ad object is still null.
 */
package com.seltenix.advertisement;

import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.seltenix.frame.utils.Log;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.video.VideoListener;
import com.umeng.analytics.UMMobclickController;

import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class VideoAd {
	private static String TAG = VideoAd.class.getName();

	/**
	 * Delay in milliseconds before every preload, both the first one and each retry after a
	 * failure or close.
	 */
	private static int LOAD_INTERVAL = 5 * 1000;

	private static boolean sEnableFullscreenShow = true;

	private static long sInterval = 0;

	private static long sLastTimeMillis = System.currentTimeMillis();

	/**
	 * Set true by the load listeners and cleared whenever a new preload is scheduled or the ad is
	 * shown, so a flag never outlives the ad it reported.
	 */
	private static boolean sAppLovinHasReady = false;
	private static boolean sStartAppHasReady = false;

	private static AppLovinIncentivizedInterstitial sApplovinVideoAd; // Applovin
	private static StartAppAd sStartAppVideoAd; // Startapp

	private static AppLovinAdLoadListener pApplovinAdLoadListener = new AppLovinAdLoadListener() {
		@Override
		public void adReceived(AppLovinAd ad) {
			Log.i(TAG, "AppLovin Video received ");

			UMMobclickController.event("Applovin_VideoAd_onAdLoaded", null);
			sAppLovinHasReady = true;
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive");

		}

		@Override
		public void failedToReceiveAd(int errorCode) {
			Log.i(TAG, "AppLovin Video not received " + errorCode);
			UMMobclickController.event("Applovin_VideoAd_onAdFailedToLoad", String.valueOf(errorCode));
			// Retries after the fixed delay with no limit, so a network that keeps failing is
			// polled every five seconds.
			loadApplovin();

		}
	};

	private static AppLovinAdDisplayListener pAppLovinAdDisplayListener = new AppLovinAdDisplayListener() {
		public void adDisplayed(AppLovinAd ad) {
			Log.i(TAG, "AppLovin onVideoAdDisplayed ");
			UMMobclickController.event("Applovin_VideoAd_onAdOpened", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed");
		}

		public void adHidden(AppLovinAd ad) {
			Log.i(TAG, "AppLovin onVideoAdHidden ");
			UMMobclickController.event("Applovin_VideoAd_onAdClosed", null);
			// The next ad is requested before native code is told the ad closed.
			loadApplovin();
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden");
		}
	};

	private static AppLovinAdClickListener pAppLovinAdClickListener = new AppLovinAdClickListener() {
		public void adClicked(AppLovinAd ad) {
			Log.i(TAG, "AppLovin onVideoAdClicked ");
			UMMobclickController.event("Applovin_VideoAd_onAdLeftApplication", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked");
		}
	};

	private static AppLovinAdRewardListener pAppLovinAdRewardListener = new AppLovinAdRewardListener() {
		// Of the reward outcomes, only a verified reward reports completion to native code;
		// over-quota, rejection, validation failure and declining only log.
		public void userRewardVerified(AppLovinAd ad, Map response) {
			Log.i(TAG, "AppLovin onVideoCompleted ");
			UMMobclickController.event("Applovin_VideoAd_onVideoCompleted", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
		}

		public void userOverQuota(AppLovinAd ad, Map response) {
			Log.i(TAG, "AppLovin userOverQuota ");
		}

		public void userRewardRejected(AppLovinAd ad, Map response) {
			Log.i(TAG, "AppLovin userRewardRejected ");
		}

		public void validationRequestFailed(AppLovinAd ad, int responseCode) {
			Log.i(TAG, "AppLovin validationRequestFailed " + responseCode);
		}

		public void userDeclinedToViewAd(AppLovinAd ad) {
			Log.i(TAG, "AppLovin userDeclinedToViewAd ");
		}
	};

	private static AppLovinAdVideoPlaybackListener pAppLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
		public void videoPlaybackBegan(AppLovinAd ad) {
			Log.i(TAG, "AppLovin videoPlaybackBegan ");
		}

		public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
			Log.i(TAG, "AppLovin videoPlaybackEnded ");
		}
	};

	private static VideoListener pStartAppVideoListener = new VideoListener() {
		public void onVideoCompleted() {
			Log.i(TAG, "StartAppAd onVideoCompleted ");
			UMMobclickController.event("com_startapp_lib_VideoAd_onVideoCompleted", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
		}
	};

	private static AdDisplayListener pStartAppVideoDisplayListener = new AdDisplayListener() {
		public void adDisplayed(Ad ad) {
			Log.i(TAG, "StartAppAd onVideoAdDisplayed ");
			UMMobclickController.event("com_startapp_lib_VideoAd_onAdOpened", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdDisplayed");
		}

		public void adHidden(Ad ad) {
			Log.i(TAG, "StartAppAd onVideoAdHidden ");
			UMMobclickController.event("com_startapp_lib_VideoAd_onAdClosed", null);
			loadStartApp();
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdHidden");
		}

		public void adClicked(Ad ad) {
			Log.i(TAG, "StartAppAd onVideoAdClicked ");
			UMMobclickController.event("com_startapp_lib_VideoAd_onAdLeftApplication", null);
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdClicked");
		}

		public void adNotDisplayed(Ad ad) {
			// A StartApp ad that could not be shown schedules a reload but sends no event to
			// native code.
			Log.i(TAG, "StartAppAd onVideoAdNotDisplayed " + ad.getNotDisplayedReason().toString());
			loadStartApp();
		}
	};

	private static AdEventListener pStartAppVideoEventListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			Log.i(TAG, "StartAppAd Video received ");
			UMMobclickController.event("com_startapp_lib_VideoAd_onAdLoaded", null);
			sStartAppHasReady = true;
			Cocos2dxHelper.sendCustomEventToCpp("onVideoAdReceive");
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			Log.i(TAG, "StartAppAd Video not received " + ad.getErrorMessage());
			UMMobclickController.event("com_startapp_lib_VideoAd_onAdFailedToLoad", ad.getErrorMessage());
			loadStartApp();
		}
	};

	public static void Init() {
		Protocol.runOnUIThread(new Runnable() {

			@Override
			public void run() {
				String enable_video_ad = UMMobclickController.getConfigParams("enable_Applovin_video_ad");
				Log.i(FullscreenAd.class.getName(), "enable_Applovin_video_ad : " + enable_video_ad);
				// The remote switch disables a network only when it equals "false", ignoring case;
				// any other value enables it if the keys are present.
				if (!enable_video_ad.toLowerCase(Locale.getDefault()).equals("false") && !TextUtils.isEmpty(Protocol.sApplovinAppKey)) {
					AppLovinSdk.initializeSdk(Protocol.sActivity);
					// The AppLovin object is replaced on every Init, while StartApp below is
					// created only while its reference is null.
					sApplovinVideoAd = AppLovinIncentivizedInterstitial.create(Protocol.sActivity);
				}

				enable_video_ad = UMMobclickController.getConfigParams("enable_starapp_video_ad");
				Log.i(FullscreenAd.class.getName(), "enable_starapp_video_ad : " + enable_video_ad);
				if (!enable_video_ad.toLowerCase(Locale.getDefault()).equals("false") && !TextUtils.isEmpty(Protocol.sStartappDeveloperId) && !TextUtils.isEmpty(Protocol.sStartappAppKey))
				{
					if (null == sStartAppVideoAd) {
						sStartAppVideoAd = new StartAppAd(Protocol.sActivity);
						sStartAppVideoAd.setVideoListener(pStartAppVideoListener);
					}
				}
			}
		});
	}

	/**
	 * Only drops the references and clears the flags; preloads already scheduled still run later,
	 * find null and do nothing.
	 */
	public static void Destroy() {
		if (null != sStartAppVideoAd) {
			sStartAppVideoAd = null;
		}
		if (null != sApplovinVideoAd) {
			sApplovinVideoAd = null;
		}
		sAppLovinHasReady = false;
		sStartAppHasReady = false;
	}

	public static void Load() {
		loadApplovin();
		loadStartApp();
	}

	private static void loadApplovin() {
		Log.i(TAG, "loadApplovin wait");
		sAppLovinHasReady = false;
		Protocol.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "loadApplovin start");
				if (null != sApplovinVideoAd) {
					sApplovinVideoAd.preload(pApplovinAdLoadListener);
				}
			}
		}, LOAD_INTERVAL);
	}

	private static void loadStartApp() {
		Log.i(TAG, "loadStartApp wait");
		sStartAppHasReady = false;
		Protocol.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "loadStartApp start");
				if (null != sStartAppVideoAd) {
					sStartAppVideoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, pStartAppVideoEventListener);
				}
			}
		}, LOAD_INTERVAL);
	}

	public static void ShowVideo() {
		Log.i(TAG, "ShowVideo wait 0");

		// This pre-check runs on the calling thread and rejects the call only when neither network
		// object exists and the fullscreen fallback is off or not ready.
		if (null == sStartAppVideoAd && null == sApplovinVideoAd && (!sEnableFullscreenShow || !FullscreenAd.IsReady())) {
			Log.i(TAG, "ShowVideo error, no init");
		} else {
			Log.i(TAG, "ShowVideo wait");
			Protocol.runOnUIThread(new Runnable() {

				@Override
				public void run() {
					Log.i(TAG, "ShowVideo start");
					// Readiness here comes from each SDK rather than from the ready flags, so
					// AppLovin always takes priority when both networks have an ad.
					if (null != sApplovinVideoAd && sApplovinVideoAd.isAdReadyToDisplay()) {
						// Applovin video
						sApplovinVideoAd.show(Protocol.sActivity, pAppLovinAdRewardListener, pAppLovinAdVideoPlaybackListener, pAppLovinAdDisplayListener, pAppLovinAdClickListener);
						// No reload is scheduled here; adHidden in the display listener schedules
						// it after the ad closes.
						sAppLovinHasReady = false;
					}else if (null != sStartAppVideoAd && sStartAppVideoAd.isReady()) {
						// startapp video
						sStartAppVideoAd.showAd(pStartAppVideoDisplayListener);
						sStartAppHasReady = false;
					} else {
						// fullscreen ad as fallback, counted as a completed video
						if( sEnableFullscreenShow && FullscreenAd.IsReady() ){							
							FullscreenAd.ForcedShow();
							Log.i(TAG, "FullscreenAd.ForcedShow onVideoCompleted ");
							UMMobclickController.event("FullscreenAd_ForcedShow_onVideoCompleted", null);
							// Completion is sent right after the forced show, without waiting for
							// the fullscreen ad to close.
							Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");							
						}else{
							Log.i(TAG, "ShowVideo error, no ready");
						}
					}
				}
			});
		}
	}

	public static boolean isVideoReady() {
		// Uses the cached flags, so it can disagree with the SDK checks that ShowVideo makes; in
		// that case ShowVideo may still fall back or only log.
		if((null!=sApplovinVideoAd && sAppLovinHasReady)||(null!=sStartAppVideoAd && sStartAppHasReady)) {
			return true;
		}

		// With no network ad ready, a ready fullscreen ad also counts, matching the fallback in
		// ShowVideo.
		if ( sEnableFullscreenShow && FullscreenAd.IsReady() ) {
			Log.i(TAG, "ShowVideo find FullscreenAd.IsReady");			
			return true;
		}

		return false;
	}
	
	public static void Resume() {
		// Only the StartApp ad receives the activity lifecycle; AppLovin is not forwarded resume
		// or pause.
		Protocol.runOnUIThread(new Runnable() {

			@Override
			public void run() {
				if (null != sStartAppVideoAd) {
					sStartAppVideoAd.onResume();
				}
			}

		});
	}

	public static void Pause() {
		Protocol.runOnUIThread(new Runnable() {

			@Override
			public void run() {

				if (null != sStartAppVideoAd) {

					sStartAppVideoAd.onPause();
				}
			}
		});
	}
}
