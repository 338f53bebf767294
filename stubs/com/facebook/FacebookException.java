/*
 * Stand-in for Facebook's FacebookException (social sharing and sign-in).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
