/*
 * Stand-in for StartApp's Banner (an ad service): a plain placeholder strip that shows and hides.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Banner extends View {
    private static final int HEIGHT_DP = 50;

    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 172, 193));
    }

    public void showBanner() {
        setVisibility(View.VISIBLE);
    }

    public void hideBanner() {
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (HEIGHT_DP * getResources().getDisplayMetrics().density));
    }
}
