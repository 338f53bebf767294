/*
 * Stand-in for the Umeng share SDK's UMImage (social sharing): an image named by a path or url.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mPath;

    public UMImage(Context context, String path) {
        mPath = path;
    }

    @Override
    public String toString() {
        return mPath;
    }
}
