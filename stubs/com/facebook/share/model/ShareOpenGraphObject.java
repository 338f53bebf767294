/*
 * Stand-in for Facebook's ShareOpenGraphObject (social sharing): named properties of an Open Graph
 * object.
 */
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShareOpenGraphObject {
    private final Map<String, Object> mProperties;

    private ShareOpenGraphObject(Map<String, Object> properties) {
        mProperties = properties;
    }

    public static final class Builder {
        private final Map<String, Object> mProperties = new LinkedHashMap<String, Object>();

        public Builder putString(String key, String value) {
            mProperties.put(key, value);
            return this;
        }

        public Builder putPhoto(String key, SharePhoto photo) {
            mProperties.put(key, photo);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(mProperties);
        }
    }
}
