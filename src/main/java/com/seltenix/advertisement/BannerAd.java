/*
 * Keeps one app-wide banner in static fields and does all view work through
 * Protocol.runOnUIThread. Init reads remote config flags, creates an AdMob AdView and a StartApp
 * Banner if each is enabled, starts both hidden, and places them in a single full-screen
 * RelativeLayout overlay added to the activity. Load requests an AdMob ad, and the listener calls
 * Load again on every failure, so failed requests keep being rescheduled. Show and Hide act on the
 * AdView whenever it exists and reach the StartApp banner only when it does not, while SetPosition
 * moves both views together.
 */
package com.seltenix.advertisement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seltenix.frame.utils.Log;
import com.startapp.android.publish.banner.Banner;
import com.umeng.analytics.UMMobclickController;

import java.util.Locale;

public class BannerAd {
    private final static String TAG = BannerAd.class.getName();

    /**
     * One instance per process; a null field means that network is disabled or was destroyed.
     */
    private static AdView sAdView;
    private static RelativeLayout sLayout = null;
    private static Banner sStartAppBanner = null;

    public static void Init() {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                String enable = UMMobclickController.getConfigParams("enable_admob_banner_ad");
                Log.i(TAG, "enable_admob_banner_ad : " + enable);
                // Any config value except "false", in any letter case, enables AdMob, but only
                // once Protocol has an ad request ready; the null check stops a repeated Init from
                // creating a second view.
                if (!enable.toLowerCase(Locale.getDefault()).equals("false") && Protocol.sAdRequest != null && sAdView == null) {
                    sAdView = new AdView(Protocol.sActivity);
                    sAdView.setAdUnitId(Protocol.sAdmobAppKey);
                    sAdView.setAdSize(AdSize.SMART_BANNER);
                    // Starts as GONE, so nothing is visible until Show runs.
                    sAdView.setVisibility(View.GONE);
                    sAdView.setAdListener(sAdListener);
                }

                enable = UMMobclickController.getConfigParams("enable_starapp_banner_ad");
                Log.i(TAG, "enable_starapp_banner_ad : " + enable);
                // StartApp also needs both a developer id and an app key to be non-empty.
                if (!enable.toLowerCase(Locale.getDefault()).equals("false") && !TextUtils.isEmpty(Protocol.sStartappDeveloperId) && !TextUtils.isEmpty(Protocol.sStartappAppKey) && sStartAppBanner == null) {
                    sStartAppBanner = new Banner(Protocol.sActivity);
                    // Hidden straight away so it starts in the same state as the AdView.
                    sStartAppBanner.hideBanner();
                }
                // The overlay is built only once, even if neither network is enabled; a view
                // created by a later Init is not attached, because sLayout is already set.
                if (sLayout == null) {
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Both banners share the same params, centered at the top, so they occupy the
                    // same spot.
                    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    sLayout = new RelativeLayout(Protocol.sActivity);
                    if (sAdView != null) {
                        sLayout.addView(sAdView, adParams);
                    }
                    if (sStartAppBanner != null) {
                        sLayout.addView(sStartAppBanner, adParams);
                    }
                    Protocol.sActivity.addContentView(sLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    /**
     * Clears the overlay and destroys the AdView, so a later Init builds a fresh layout and
     * AdView.
     */
    public static void Destroy() {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                if (sLayout != null) {
                    sLayout.removeAllViews();
                    sLayout = null;
                }

                if (sAdView != null) {
                    sAdView.destroy();
                    sAdView = null;
                }

            }
        });
    }

    /**
     * Only the AdView is loaded here, with the 15000L argument passed to runOnUIThread along with
     * the task.
     */
    public static void Load() {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                if (sAdView != null) {
                    sAdView.loadAd(Protocol.sAdRequest);
                }
            }
        }, 15000L);
    }

    /**
     * Only Show is gated by isAllowAd; Hide always runs. While an AdView exists, the StartApp
     * banner is never shown, whether or not AdMob has filled.
     */
    public static void Show() {
        if(Protocol.isAllowAd()){
            Protocol.runOnUIThread( new Runnable(){
                @Override
                public void run() {
                    if (sAdView != null) {
                        sAdView.setVisibility(View.VISIBLE);
                    } else if (sStartAppBanner != null) {
                        sStartAppBanner.showBanner();
                    }
                }
            });
        }
    }

    public static void Hide() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (sAdView != null) {
                    sAdView.setVisibility(View.GONE);
                } else if (sStartAppBanner != null) {
                    sStartAppBanner.hideBanner();
                }

            }
        });
    }

    /**
     * If rule is true the banners align to the top of the parent, otherwise to the bottom; both
     * are offset by the margins. Each view is removed before being re-added, because addView
     * throws when a child already has a parent.
     */
    public static void SetPosition(final int left, final int top, final boolean rule) {
        Protocol.runOnUIThread(new Runnable(){
            @Override
            public void run() {
                if (sLayout != null) {
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adParams.addRule(rule ? RelativeLayout.ALIGN_PARENT_TOP:RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adParams.leftMargin = left;
                    adParams.topMargin = top;

                    if (sAdView != null) {
                        sLayout.removeView(sAdView);
                        sLayout.addView(sAdView, adParams);
                    }
                    if (sStartAppBanner != null) {
                        sLayout.removeView(sStartAppBanner);
                        sLayout.addView(sStartAppBanner, adParams);
                    }
                }
            }
        });
    }

    /**
     * Lifecycle forwarding covers only the AdView; the StartApp banner gets no resume or pause
     * here.
     */
    public static void Resume() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (sAdView != null) {
                    sAdView.resume();
                }
            }
        });
    }

    public static void Pause() {
        Protocol.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (sAdView != null) {
                    sAdView.pause();
                }
            }
        });
    }

    /**
     * Only failures are acted on: each one calls Load, which schedules another request, so retries
     * continue with no cap for as long as loading fails.
     */
    private static AdListener sAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Load();
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLeftApplication() {

        }
    };
}
