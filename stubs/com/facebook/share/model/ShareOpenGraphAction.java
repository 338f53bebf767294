/*
 * Stand-in for Facebook's ShareOpenGraphAction (social sharing): an action type with the objects
 * it acts on.
 */
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShareOpenGraphAction {
    private final String mActionType;
    private final Map<String, ShareOpenGraphObject> mObjects;

    private ShareOpenGraphAction(Builder builder) {
        mActionType = builder.mActionType;
        mObjects = builder.mObjects;
    }

    public static final class Builder {
        private String mActionType;
        private final Map<String, ShareOpenGraphObject> mObjects = new LinkedHashMap<String, ShareOpenGraphObject>();

        public Builder setActionType(String actionType) {
            mActionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            mObjects.put(key, object);
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(this);
        }
    }
}
