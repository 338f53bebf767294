/*
 * Keeps interstitial ads from AdMob and StartApp in static fields. Init creates each network's
 * object when its remote config flag allows it, and Load, scheduled with 45000L, requests both.
 * The load callbacks set volatile ready flags that IsReady reads, and all callbacks report events
 * to UMMobclickController. Show enforces a minimum gap between attempts and tries AdMob first,
 * then StartApp, then AdpushAgent.displayAdpush. AdMob reloads through Load after it closes or
 * fails, while StartApp reloads right after each show.
 */
package com.seltenix.advertisement;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.seltenix.adpush.AdpushAgent;
import com.seltenix.frame.utils.Log;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.umeng.analytics.UMMobclickController;

import java.util.Locale;

public class FullscreenAd {

    private static String TAG = FullscreenAd.class.getName();

    private static InterstitialAd sAdView;
    private static StartAppAd sStartAppAd;
    private static StartAppAd sStartAppVideoAd;
    /**
     * Set true by the load callbacks; cleared when a request starts or when an AdMob ad is shown.
     */
    private static volatile boolean sAdmobHasReady = false;
    private static volatile boolean sStartAppHasReady = false;
    /**
     * sInterval is the minimum gap in milliseconds between Show attempts, and 0 means no gap.
     * sLastTimeMillis starts at class load, so a nonzero interval also delays the first Show.
     */
    private static long sInterval = 0;
    private static long sLastTimeMillis = System.currentTimeMillis();


    public static void Init() {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                String enable = UMMobclickController.getConfigParams("enable_admob_interstitial_ad");
                Log.i(TAG, "enable_admob_interstitial_ad : " + enable);
                // Same enable rule as the banner: anything but "false" enables, provided an ad
                // request exists and no instance was created yet.
                if (!enable.toLowerCase(Locale.getDefault()).equals("false") && Protocol.sAdRequest != null && sAdView == null) {
                    sAdView = new InterstitialAd(Protocol.sActivity);
                    sAdView.setAdUnitId(Protocol.sAdmobAppKey);
                    sAdView.setAdListener(sAdListener);
                }

                enable = UMMobclickController.getConfigParams("enable_starapp_interstitial_ad");
                Log.i(TAG, "enable_starapp_interstitial_ad : " + enable);
                if (!enable.toLowerCase(Locale.getDefault()).equals("false") && !TextUtils.isEmpty(Protocol.sStartappDeveloperId) && !TextUtils.isEmpty(Protocol.sStartappAppKey) && sStartAppAd == null) {
                    sStartAppAd = new StartAppAd(Protocol.sActivity);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and only drops references and clears flags, without calling into
     * either SDK.
     */
    public static void Destroy() {
        if (sAdView != null) {
            sAdView = null;
        }

        if (sStartAppAd != null) {
            sStartAppAd = null;
        }
        sAdmobHasReady = false;
        sStartAppHasReady = false;
    }

    /**
     * Requests both networks independently once the 45000L-scheduled task runs; a network whose
     * object is null is skipped.
     */
    public static void Load() {
        Log.i(TAG, "Load wait");
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                Log.i(TAG, "Load start");
                if (sAdView != null) {
                    loadAdmob();
                }
                if (sStartAppAd != null) {
                    loadStartApp();
                }
            }
        }, 45000L);
    }

    /**
     * Clearing the flag before the request keeps IsReady false until the new load callback fires.
     */
    public static void loadAdmob() {
        sAdmobHasReady = false;
        if (sAdView != null) {
            sAdView.loadAd(Protocol.sAdRequest);
        }
    }

    public static void loadStartApp() {
        sStartAppHasReady = false;
        if (sStartAppAd != null) {
            sStartAppAd.loadAd(pStartAppEventListener);
        }
    }

    public static void Show() {
        if(Protocol.isAllowAd()){
            Protocol.runOnUIThread(new Runnable(){
                @Override
                public void run() {
                    // Example: SetInterval(30) makes sInterval 30000, so after an attempt at
                    // t=100000 the next one runs only at t>=130000. Calls inside the gap do
                    // nothing, and the timestamp is refreshed even when only the adpush fallback
                    // ran.
                    if (System.currentTimeMillis() >= sLastTimeMillis + sInterval) {
                        if (sAdView != null && sAdView.isLoaded()) {
                            sAdView.show();
                            // No reload here; it comes from onAdClosed in the AdMob listener.
                            sAdmobHasReady = false;
                        } else if (sStartAppAd != null && sStartAppAd.isReady()) {
                            sStartAppAd.showAd(pStartAppDisplayListener);
                            // StartApp is reloaded right after showing, which also resets its
                            // ready flag.
                            loadStartApp();
                        } else {
                            AdpushAgent.getInstance().displayAdpush();
                        }

                        sLastTimeMillis = System.currentTimeMillis();
                    }
                }
            });
        }
    }

    /**
     * Skips the isAllowAd check, the interval check and the adpush fallback, and does not update
     * sLastTimeMillis, so it does not delay the next Show.
     */
    public static void ForcedShow() {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                if (sAdView != null && sAdView.isLoaded()) {
                    sAdView.show();
                    sAdmobHasReady = false;
                } else if (sStartAppAd != null && sStartAppAd.isReady()) {
                    sStartAppAd.showAd(pStartAppDisplayListener);
                    loadStartApp();
                }
            }
        });
    }

    /**
     * Reads the flags set by the callbacks. This is not thread-confined, since it runs off the UI
     * thread; the flags are volatile so it sees the latest values.
     */
    public static boolean IsReady() {
        return (sAdView != null && sAdmobHasReady) || (sStartAppAd != null && sStartAppHasReady);
    }

    public static void SetInterval(final int interval) {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Converts seconds to milliseconds in int arithmetic before widening, e.g. 30
                // becomes 30000; inputs above 2147483 overflow.
                sInterval = interval * 1000;
            }
        });
    }

    /**
     * Lifecycle forwarding covers only the StartApp ad; the AdMob interstitial gets none.
     */
    public static void Resume() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (sStartAppAd != null) {
                    sStartAppAd.onResume();
                }
            }
        });
    }

    public static void Pause() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (sStartAppAd != null) {
                    sStartAppAd.onPause();
                }
            }
        });
    }

    /**
     * Only reports display events; it changes no ready state and triggers no loads.
     */
    private static AdDisplayListener pStartAppDisplayListener = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            UMMobclickController.event("com_startapp_lib_InterstitialAd_onAdClosed", null);
        }

        @Override
        public void adNotDisplayed(Ad ad) {
        }

        @Override
        public void adDisplayed(Ad ad) {
            UMMobclickController.event("com_startapp_lib_InterstitialAd_onAdOpened", null);
        }

        @Override
        public void adClicked(Ad ad) {
            UMMobclickController.event("com_startapp_lib_InterstitialAd_onAdLeftApplication", null);
        }
    };

    /**
     * A StartApp failure is logged and reported but not retried here; the next request comes from
     * Load or from a later show.
     */
    private static AdEventListener pStartAppEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            Log.i(TAG, "StartAppAd received " + ad.getErrorMessage());
            UMMobclickController.event("com_startapp_lib_InterstitialAd_onAdLoaded", null);
            sStartAppHasReady = true;
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            Log.i(TAG, "StartAppAd not received " + ad.getErrorMessage());
            UMMobclickController.event("com_startapp_lib_InterstitialAd_onAdFailedToLoad", ad.getErrorMessage());
        }
    };

    /**
     * Both failure and close call Load, and Load also reloads StartApp when it exists, so an AdMob
     * event resets StartApp's ready flag as well.
     */
    private static AdListener sAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.i(TAG, "Admob received ");
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdLoaded", null);
            sAdmobHasReady = true;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i(TAG, "Admob onAdFailedToLoad to load=" + errorCode);
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdFailedToLoad", String.valueOf(errorCode));
            Load();
        }

        @Override
        public void onAdOpened() {
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdOpened", null);
        }

        @Override
        public void onAdClosed() {
            Log.i(TAG, "onAdClosed to load");
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdClosed", null);
            Load();
        }

        @Override
        public void onAdLeftApplication() {
            UMMobclickController.event("com_google_lib_InterstitialAd_onAdLeftApplication", null);
        }
    };
}
