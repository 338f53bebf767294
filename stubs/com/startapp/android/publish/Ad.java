/*
 * Stand-in for StartApp's Ad (an ad service): what a listener can ask of an ad.
 */
package com.startapp.android.publish;

public class Ad {
    protected String mErrorMessage = null;
    protected String mNotDisplayedReason = null;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getNotDisplayedReason() {
        return mNotDisplayedReason;
    }
}
