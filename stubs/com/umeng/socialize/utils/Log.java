/*
 * Stand-in for the Umeng share SDK's log switch (social sharing).
 */
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
