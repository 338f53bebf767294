/*
 * Stand-in for Facebook's ShareOpenGraphContent (social sharing): an Open Graph action to share.
 * Nothing here reads the content back, so the builder keeps nothing.
 */
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent {
    public static final class Builder {
        public Builder setPreviewPropertyName(String previewPropertyName) {
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent();
        }
    }
}
