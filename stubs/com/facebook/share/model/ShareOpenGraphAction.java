/*
 * Stand-in for Facebook's ShareOpenGraphAction (social sharing): an action type with the objects
 * it acts on. Nothing here reads the action back, so the builder keeps nothing.
 */
package com.facebook.share.model;

public final class ShareOpenGraphAction {
    public static final class Builder {
        public Builder setActionType(String actionType) {
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction();
        }
    }
}
