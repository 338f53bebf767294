/*
 * Stand-in for Facebook's FacebookSdk (social sharing and sign-in): there is no service to start.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.d("Facebook", "sdkInitialize " + context.getPackageName());
    }
}
