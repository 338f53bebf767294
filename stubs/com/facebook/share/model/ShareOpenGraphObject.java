/*
 * Stand-in for Facebook's ShareOpenGraphObject (social sharing): named properties of an Open Graph
 * object. Nothing here reads the properties back, so the builder keeps nothing.
 */
package com.facebook.share.model;

public final class ShareOpenGraphObject {
    public static final class Builder {
        public Builder putString(String key, String value) {
            return this;
        }

        public Builder putPhoto(String key, SharePhoto photo) {
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject();
        }
    }
}
