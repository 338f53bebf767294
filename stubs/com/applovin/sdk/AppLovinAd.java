/*
 * Stand-in for AppLovin's AppLovinAd (an ad service).
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
