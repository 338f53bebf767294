/*
 * Stand-in for Facebook's SharePhoto (social sharing): a photo given by url or as a bitmap.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharePhoto {
    private final Uri mImageUrl;
    private final Bitmap mBitmap;

    private SharePhoto(Builder builder) {
        mImageUrl = builder.mImageUrl;
        mBitmap = builder.mBitmap;
    }

    public static final class Builder {
        private Uri mImageUrl;
        private Bitmap mBitmap;

        public Builder setImageUrl(Uri imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
