/*
 * Stand-in for StartApp's VideoListener (an ad service).
 */
package com.startapp.android.publish.video;

public interface VideoListener {
    void onVideoCompleted();
}
