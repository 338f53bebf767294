/*
 * Stand-in for AppLovin's AppLovinAdRewardListener (an ad service).
 */
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map response);
}
