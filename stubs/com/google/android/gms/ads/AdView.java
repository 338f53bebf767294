/*
 * Stand-in for AdMob's banner AdView (an ad service): there is no ad server, so a load is answered
 * on the main looper as filled, and the view draws a plain placeholder strip.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdMob";
    private static final int HEIGHT_DP = 50;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * The size is ignored and onMeasure always uses 50 dp, unlike AdMob's smart banner, whose
     * height is 32, 50 or 90 dp depending on the screen height.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "banner loadAd " + mAdUnitId + " " + request);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
        Log.d(TAG, "banner pause");
    }

    public void resume() {
        Log.d(TAG, "banner resume");
    }

    public void destroy() {
        mAdListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (HEIGHT_DP * getResources().getDisplayMetrics().density));
    }
}
