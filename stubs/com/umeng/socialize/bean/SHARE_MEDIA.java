/*
 * Stand-in for the Umeng share SDK's platform list (social sharing): the platforms the app names,
 * each known to the game by its lower-case name.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, FACEBOOK, TWITTER, INSTAGRAM, SMS, EMAIL, GOOGLEPLUS;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
