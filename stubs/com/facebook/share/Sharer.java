/*
 * Stand-in for Facebook's Sharer (social sharing): the result of a share.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        @Override
        public String toString() {
            return "Result{postId=" + mPostId + "}";
        }
    }
}
