/*
 * Stand-in for StartApp's Ad (an ad service): what a listener can ask of an ad. Loads and shows
 * never fail here, so there is no error message and no reason for not displaying.
 */
package com.startapp.android.publish;

public class Ad {
    public String getErrorMessage() {
        return null;
    }

    public String getNotDisplayedReason() {
        return null;
    }
}
