/*
 * Stand-in for the Umeng share SDK's Config (social sharing).
 */
package com.umeng.socialize;

public class Config {
    public static boolean IsToastTip = false;
}
