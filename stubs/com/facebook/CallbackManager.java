/*
 * Stand-in for Facebook's CallbackManager (social sharing and sign-in): no Facebook activity
 * returns a result here, so there is nothing to route.
 */
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
