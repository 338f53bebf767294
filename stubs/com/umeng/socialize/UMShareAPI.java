/*
 * Stand-in for the Umeng share SDK's UMShareAPI (social sharing): no platform activity returns a
 * result here, so a result handed on is logged.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShare", "onActivityResult " + requestCode + " " + resultCode);
    }
}
