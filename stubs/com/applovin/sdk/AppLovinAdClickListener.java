/*
 * Stand-in for AppLovin's AppLovinAdClickListener (an ad service): nothing is clicked here.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
