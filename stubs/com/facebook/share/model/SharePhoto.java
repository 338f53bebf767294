/*
 * Stand-in for Facebook's SharePhoto (social sharing): a photo given by url or as a bitmap.
 * Nothing here reads the photo back, so the builder keeps nothing.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SharePhoto {
    public static final class Builder {
        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
