/*
 * Stand-in for Facebook's ShareLinkContent (social sharing): a link with its title and
 * description.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final String mContentTitle;
    private final String mContentDescription;
    private final Uri mContentUrl;

    private ShareLinkContent(Builder builder) {
        mContentTitle = builder.mContentTitle;
        mContentDescription = builder.mContentDescription;
        mContentUrl = builder.mContentUrl;
    }

    @Override
    public String toString() {
        return "ShareLinkContent{title=" + mContentTitle + ", description=" + mContentDescription + ", url=" + mContentUrl + "}";
    }

    public static final class Builder {
        private String mContentTitle;
        private String mContentDescription;
        private Uri mContentUrl;

        public Builder setContentTitle(String contentTitle) {
            mContentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            mContentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
